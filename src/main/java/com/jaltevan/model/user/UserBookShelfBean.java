/*
 * Models one bookshelf entry: book id, title, cover, category ids and names, update flag, reading
 * position and a check flag for selection. It may also carry a list of local book records. Three
 * constructors set either nothing, only isCheck or only localBookList, and every other field keeps
 * its default. Only some fields have accessors; the author, category names, reading fields, userId
 * and site are reached through the fields directly.
 */
package com.jaltevan.model.user;

import com.jaltevan.model.shelf.LocalBookInfoBean;

import java.io.Serializable;
import java.util.List;

public class UserBookShelfBean implements Serializable {

    /**
     * Leaves every field at its default: 0 for ints, null for Strings and the list, and false for
     * isCheck.
     */
    public UserBookShelfBean() {

    }

    public String authorName;
    public String coverUrl;
    public String lastChapterTime;
    public int is_update;
    public int bookId;
    public String bookTitle;
    public int categoryId2;
    public int categoryId1;
    public int contentId;
    public boolean isCheck = false;

    /**
     * 本地书籍信息
     */
    public String category_name_1, category_name_2;
    /**
     * Stores whatever list the constructor receives, with no copy or null check made here.
     */
    public List<LocalBookInfoBean> localBookList;
    public int read_chapter;
    public String read_time;
    public int userId, site;

    public int getBookId() {
        return bookId;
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

    /**
     * The getter and setter are named Content_id but read and write the field contentId.
     */
    public int getContent_id() {
        return contentId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getLastChapterTime() {
        return lastChapterTime;
    }

    /**
     * The field and this getter share the name isCheck; setCheck writes the same field.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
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

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent_id(int content_id) {
        this.contentId = content_id;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setLastChapterTime(String lastChapterTime) {
        this.lastChapterTime = lastChapterTime;
    }

    /**
     * Sets only the check flag; the book fields stay 0 or null until they are assigned.
     */
    public UserBookShelfBean(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Takes the list reference as given, so later changes through the caller's reference show up
     * in this entry.
     */
    public UserBookShelfBean(List<LocalBookInfoBean> localBookList) {
        this.localBookList = localBookList;
    }
}
