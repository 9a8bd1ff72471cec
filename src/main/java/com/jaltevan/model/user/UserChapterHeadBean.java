/*
 * Holds a book's header data (title, categories, author, cover, intro, counts and state) as public
 * fields with getter and setter pairs, and is Serializable so the whole object can be passed or
 * stored. The one field with logic is bookId, which starts at -1 to mean "no id set"; getBookId
 * turns that marker into an empty string instead of a number. Because the fields are public, code
 * can write them directly without the setters, and state has no accessor pair, so it is reached
 * only through the field.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserChapterHeadBean implements Serializable{

    public String bookTitle;
    public int categoryId1;
    public int categoryId2;
    public String category_name_2;
    public int userId;
    public String authorName;
    public int isContract;
    public String coverUrl;
    public int site;
    public String bookIntro;
    public String plotlabel;
    public int wordCount;
    public int chapterCount;
    /**
     * -1 is the unset marker that getBookId checks, so a real id of -1 could not be told apart
     * from no id.
     */
    public int bookId = -1;
    public int state;

    public String getAuthorName() {
        return authorName;
    }

    /**
     * Returns a String while setBookId takes an int, so the pair is not symmetric: for bookId 42
     * it returns "42", and for the default -1 it returns an empty string, never null. Callers that
     * need the number must parse it and handle the empty case.
     */
    public String getBookId() {
        String bookIdStr = bookId != -1 ? bookId + "" : "";
        return bookIdStr;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public int getCategoryId1() {
        return categoryId1;
    }

    public int getCategoryId2() {
        return categoryId2;
    }

    public String getCategory_name_2() {
        return category_name_2;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getIsContract() {
        return isContract;
    }

    public String getPlotlabel() {
        return plotlabel;
    }

    public int getSite() {
        return site;
    }

    public int getUserId() {
        return userId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * Passing -1 here puts the bean back in the "no id" state, which getBookId then reports as an
     * empty string.
     */
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCategoryId1(int categoryId1) {
        this.categoryId1 = categoryId1;
    }

    public void setCategoryId2(int categoryId2) {
        this.categoryId2 = categoryId2;
    }

    public void setCategory_name_2(String category_name_2) {
        this.category_name_2 = category_name_2;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public void setPlotlabel(String plotlabel) {
        this.plotlabel = plotlabel;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
