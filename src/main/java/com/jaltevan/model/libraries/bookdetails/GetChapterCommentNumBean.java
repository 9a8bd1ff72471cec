/*
 * Pairs a paragraph index with its comment total; both read 0 when absent.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetChapterCommentNumBean {

    public int totalNum;
    public int paragraphIndex;

}
