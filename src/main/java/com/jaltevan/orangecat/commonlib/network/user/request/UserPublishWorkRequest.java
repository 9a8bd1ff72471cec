/*
 * Holds a work's publishing details: id, intro, title, serial state, category id, cover url and
 * plot labels. Every field has accessors except bookState, which callers must set directly. If
 * bookState is left unset, it keeps the int default 0, and 0 is neither of the listed codes.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserPublishWorkRequest extends BaseRequestParams {
    public String bookId; // 作品id
    public String bookIntro; // 作品介绍
    public String bookTitle; // 作品名称
    public int bookState; // 是否连载 1连载 2完结
    public int categoryId2; // 分类一id
    public String coverUrl; // 封面图片地址
    /**
     * This is a single String, and nothing here enforces the limit of two labels.
     */
    public String plotlabel; //剧情标签 最多两个

    public String getBookId() {
        return bookId;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public int getCategoryId2() {
        return categoryId2;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPlotlabel() {
        return plotlabel;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCategoryId2(int categoryId2) {
        this.categoryId2 = categoryId2;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPlotlabel(String plotlabel) {
        this.plotlabel = plotlabel;
    }
}
