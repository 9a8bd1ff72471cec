/*
 * Holds a single string bookId, exposed both as a public field and through accessors.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

public class GetBookChapterListRequestBean {
    public String bookId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
