/*
 * Holds the query values for a paged request on BaseRequestParams, keyed by book, comment, comment
 * type, dynamic and another user's id, with child count and page number and size. Most fields have
 * a plain getter and setter, but bookId and isPithy are reached only as public fields.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class DynamicBodyRequest extends BaseRequestParams{
    public String bookId;

    public int childNum;

    public String commentId;

    public int commentType;

    /**
     * A String here, while DynamicAddCommentBodyRequest holds dynamicId as an Integer, so callers
     * must supply the value in the form each class takes.
     */
    public String dynamicId;

    public String other_user_id;

    /**
     * pageNum and pageSize are ints, so both read as 0 until a caller sets them.
     */
    public int pageNum;

    public int pageSize;
    /**
     * Boxed, so it stays null until it is set.
     */
    public Integer isPithy;

    public int getChildNum() {
        return childNum;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }


    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
