/*
 * Hot search entry: a book id held as a String, and a title.
 */
package com.jaltevan.model.search;

public class HotEntity {
    public String bookId;
    public String bookTitle;
}
