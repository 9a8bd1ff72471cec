/*
 * Models one featured shelf entry: a nested book summary, the entry's own book id, creation time,
 * record id, a recommendation text and a state string, plus a check flag for selection. Each field
 * has a plain getter and setter without checks. The nested AppBookBean is an inner, non-static
 * Serializable class, so it is tied to an enclosing entry.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserBookShelfTopBean implements Serializable {

    /**
     * appBook : {"authorName":"string","bookId":"string","bookIntro":"string","bookTitle":"string","categoryId2":0,"coverUrl":"string","plotlabel":"string","popularValue":0,"totalLikeNum":0,"wordCount":0}
     * bookId : 0
     * createTime : string
     * id : 0
     * recommendation : string
     * state : string
     */

    public AppBookBean appBook;
    /**
     * An int, while appBook.bookId is a String. Comparing them needs a conversion: for example, 42
     * matches "42" only after parsing or formatting one side.
     */
    public int bookId;
    public String createTime;
    public int id;
    public String recommendation;
    /**
     * A String here, unlike the int state in the other beans, so compare it with equals rather
     * than a numeric test.
     */
    public String state;
    /**
     * Not among the listed sample fields; it starts false and is changed through setCheck or a
     * direct field write.
     */
    public boolean isCheck = false;

    /**
     * Reads the same field that setCheck writes; there is no other selection state in the class.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public AppBookBean getAppBook() {
        return appBook;
    }

    public int getBookId() {
        return bookId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public String getState() {
        return state;
    }

    public void setAppBook(AppBookBean appBook) {
        this.appBook = appBook;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * An inner class, so creating one directly needs an enclosing entry, as in entry.new
     * AppBookBean(). Serializing it also writes that entry through the hidden outer reference.
     */
    public class AppBookBean implements Serializable {
        /**
         * authorName : string
         * bookId : string
         * bookIntro : string
         * bookTitle : string
         * categoryId2 : 0
         * coverUrl : string
         * plotlabel : string
         * popularValue : 0
         * totalLikeNum : 0
         * wordCount : 0
         */

        public String authorName;
        /**
         * A String, unlike the outer int bookId; the two are stored separately and nothing here
         * keeps them equal.
         */
        public String bookId;
        public String bookIntro;
        public String bookTitle;
        public int categoryId2;
        public String coverUrl;
        public String plotlabel;
        public int popularValue;
        public int totalLikeNum;
        /**
         * A plain int copied as is; no unit or formatting is applied here.
         */
        public int wordCount;

        /**
         * Getters return fields unchanged, so unset Strings read as null and unset numbers as 0.
         */
        public String getAuthorName() {
            return authorName;
        }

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

        public int getPopularValue() {
            return popularValue;
        }

        public int getTotalLikeNum() {
            return totalLikeNum;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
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

        public void setPopularValue(int popularValue) {
            this.popularValue = popularValue;
        }

        public void setTotalLikeNum(int totalLikeNum) {
            this.totalLikeNum = totalLikeNum;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
