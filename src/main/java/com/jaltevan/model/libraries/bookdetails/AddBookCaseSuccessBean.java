/*
 * Holds a book's cover, owner id, id, title, price and last chapter time. Here bookId is a String
 * and kWordPrice a double.
 */
package com.jaltevan.model.libraries.bookdetails;

public class AddBookCaseSuccessBean {
    public String coverUrl;
    public Integer userId;
    public String bookId;
    public String bookTitle;
    public double kWordPrice;
    public String lastChapterTime;
}
