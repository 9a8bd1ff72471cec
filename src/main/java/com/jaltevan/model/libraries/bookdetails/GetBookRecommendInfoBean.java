/*
 * Describes one recommended book with category, cover, popularity, word count and latest chapter.
 * bookId is an Integer and so null when absent, while every other number reads 0.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetBookRecommendInfoBean {


    public Integer bookId;


    public int categoryId2;
    public String authorName;
    public String bookTitle;
    public String bookIntro;

    public String coverUrl;
    public int popularValue;
    public String category_name_2;
    public String plotlabel;
    public int totalLikeNum;
    public int wordCount;
    public int lastChapterId;
    public String lastChapterTime;
    public int writingProcess;
    public String lastChapterTitle;
}
