package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

import java.util.List;

/**
 * Body of two requests: removing books from the shelf (bookIds, as text) and the paged choice
 * recommendation (pageNum, pageSize, preferenceId, style). Each caller fills only its own fields.
 */
public class BookDetailCancelRequestBean extends BaseRequestParams {
    public List<String> bookIds;
    public int pageNum;
    public int pageSize;
    public int preferenceId;
    public int style;

    public void setBookIds(List<String> bookIds) {
        this.bookIds = bookIds;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPreferenceId(int preferenceId) {
        this.preferenceId = preferenceId;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
