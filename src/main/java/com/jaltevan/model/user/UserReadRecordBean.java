/*
 * Records one reading entry: ids for the book and content, a read time, an order number and a
 * nested book summary, plus a checked flag. Callers use the accessors or the public fields
 * directly, and the nested summary is built through an outer instance.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserReadRecordBean implements Serializable {

    /**
     * Each int id defaults to 0 when not assigned.
     */
    public int id;
    public int bookId;
    /**
     * contentId and cOrder have no accessors, so they are reached only through the public fields.
     */
    public int contentId;
    public String readTime;
    public int cOrder;
    /**
     * May be null until set, so getAppBook callers must check it before reading book details.
     */
    public AppBookBean appBook;
    /**
     * A local selection flag beside the record data, toggled through setCheck.
     */
    public boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public AppBookBean getAppBook() {
        return appBook;
    }

    public void setAppBook(AppBookBean appBook) {
        this.appBook = appBook;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Non-static inner class, so it keeps a hidden reference to its enclosing UserReadRecordBean.
     * Serializing a book summary therefore also serializes that enclosing record.
     */
    public class AppBookBean implements Serializable {

        public int bookId;
        public String bookTitle;
        public String authorName;
        public String coverUrl;
        public int categoryId1;
        public int categoryId2;
        /**
         * read_chapter, authorName, userId, both category names and site have no accessors and are
         * used through the fields.
         */
        public int read_chapter;
        public int wordCount;
        public boolean isCollect;
        public int userId;
        public String category_name_1;
        public String category_name_2;
        public int site;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getCategoryId1() {
            return categoryId1;
        }

        public void setCategoryId1(int categoryId1) {
            this.categoryId1 = categoryId1;
        }

        public int getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryId2(int categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * The accessor pair is named isIsCollect and setIsCollect, so frameworks matching bean
         * names look for a property called isCollect.
         */
        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }
    }
}
