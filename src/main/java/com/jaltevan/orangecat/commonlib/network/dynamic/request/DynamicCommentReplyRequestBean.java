/*
 * Holds the values for a paged reply lookup on BaseRequestParams: child count, comment id, page
 * number, page size and parent id. Every field is a String with a plain getter and setter, so no
 * value is checked or converted on the way in or out.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class DynamicCommentReplyRequestBean extends BaseRequestParams {

    public String child_num;
    public String comment_id;
    /**
     * Page values are Strings, so callers must turn numbers into text themselves, and an unset
     * value stays null rather than 0.
     */
    public String pageNum;
    public String pageSize;
    public String parent_id;

    public String getChild_num() {
        return child_num;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setChild_num(String child_num) {
        this.child_num = child_num;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
