/*
 * Adds a book id to the inherited BaseRequestParams, exposed both as a public field and through a
 * getter and a setter.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetBookChapterCountRequestBean extends BaseRequestParams {
    public String book_id;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
}
