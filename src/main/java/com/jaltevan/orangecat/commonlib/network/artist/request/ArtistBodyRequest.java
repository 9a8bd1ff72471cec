/*
 * Collects paging and comment-query values for an inset into one request body extending
 * BaseRequestParams, with public fields mirrored by getters and setters.
 */
package com.jaltevan.orangecat.commonlib.network.artist.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ArtistBodyRequest extends BaseRequestParams {
    /**
     * pageNum, pageSize and childNum are plain ints, so each is 0 when unset and can never be
     * null.
     */
    public int pageNum;
    public int pageSize;
    public int childNum;
    public String insetId;
    public String commentId;
    public String content;
    /**
     * parent_id is an int here and defaults to 0, while ArtistAddCommentBodyRequest keeps
     * parent_id as a String that stays null when unset.
     */
    public int parent_id;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public String getInsetId() {
        return insetId;
    }

    public void setInsetId(String insetId) {
        this.insetId = insetId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }
}
