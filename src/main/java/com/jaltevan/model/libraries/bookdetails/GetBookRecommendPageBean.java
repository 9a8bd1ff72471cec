/*
 * Describes one ranked book with a long like total, so large counts fit.
 */
package com.jaltevan.model.libraries.bookdetails;

import androidx.annotation.Nullable;

public class GetBookRecommendPageBean {
    public int bookId;
    public long totalLikeNum;
    public String bookTitle;
    public String authorName;
    public String coverUrl;
    public int rankingNum;
    public String bookIntro;
    /**
     * Marked nullable, so callers must check score before using it as text.
     */
    @Nullable
    public String score;
}
