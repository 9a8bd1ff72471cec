/*
 * Describes one recommended book whose word, like and popularity totals are held as long so large
 * values fit. score is a nullable string, and rankingNum reads 0 when absent.
 */
package com.jaltevan.model.libraries.bookdetails;

import androidx.annotation.Nullable;

public class GetOrangeGirlRecommendBean {

    public int bookId;
    public String authorName;
    public String bookTitle;
    public String bookIntro;

    public String coverUrl;
    public long wordCount;
    public long totalLikeNum;
    public String plotlabel;
    public long popularValue;
    public int categoryId2;

    /**
     * 评分
     */
    @Nullable
    public String score;
    /**
     * 排名
     */
    public int rankingNum;

}
