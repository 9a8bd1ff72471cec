/*
 * Request body whose book_id and pageSize are both Strings, unlike the int pageSize in the other
 * paging beans.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ReadMikeRequestBean extends BaseRequestParams {

    /**
     * book_id : 1
     * pageSize : 4
     */

    public String book_id;
    public String pageSize;

    /**
     * The accessors read and write the public fields directly; nothing converts or validates the
     * page size.
     */
    public String getBook_id() {
        return book_id;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
