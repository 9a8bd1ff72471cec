/*
 * Request parameters that add a book id and a sort value to BaseRequestParams, both held as
 * strings with plain accessors.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.requst;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ReaderCoreBookChapterInfoRequest extends BaseRequestParams {

    public String book_id;
    public String sort;

    public String getBook_id() {
        return book_id;
    }

    public String getSort() {
        return sort;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
