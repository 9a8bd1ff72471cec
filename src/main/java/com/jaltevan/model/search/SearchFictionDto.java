/*
 * Book search hit; bookId is a String here, while userId and the price are ints.
 */
package com.jaltevan.model.search;

public class SearchFictionDto {

    public int kWordPrice;
    public int userId;
    public String bookId;
    public String bookTitle;
    public String lastChapterTime;
    public int payNChapter;
    public int isCpbook;
    public String coverUrl;
}
