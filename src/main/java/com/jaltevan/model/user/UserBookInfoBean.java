/*
 * Describes one book in full: authorship, intro, cover, two category levels given as ids and as
 * nested info objects, chapter and comment counts, price, reader counters, word count and writing
 * progress. Every field is public and paired with a plain getter and setter that add no checks.
 * The two nested category classes are inner, non-static Serializable classes with the same four
 * fields. Serializing a book therefore also serializes any category objects it holds, and each of
 * those keeps a hidden reference back to a UserBookInfoBean.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserBookInfoBean implements Serializable {

    /**
     * authorName : string
     * bookId : 0
     * bookIntro : string
     * bookTitle : string
     * category_id_1_info : {"categoryId":0,"name":"string","parentIdX":0,"site":0}
     * category_id_2_info : {"categoryId":0,"name":"string","parentIdX":0,"site":0}
     * categoryId1 : 0
     * categoryId2 : 0
     * channelId : 0
     * chapterCount : 0
     * coverUrl : string
     * createTime : string
     * easyCommentNum : 0
     * isContract : 0
     * isOnline : 0
     * kWordPrice : 0
     * lastChapterId : 0
     * lastChapterTime : string
     * lastChapterTitle : string
     * payNChapter : 0
     * pithyCommentNum : 0
     * plotlabel : string
     * popularValue : 0
     * totalCollectNum : 0
     * totalLikeNum : 0
     * totalRewardNum : 0
     * userId : 0
     * wordCount : 0
     * writingProcess : 0
     */

    public String authorName;
    /**
     * An int here, while UserBookShelfTopBean.AppBookBean holds bookId as a String, so matching
     * the two needs a conversion.
     */
    public int bookId;
    public String bookIntro;
    public String bookTitle;
    /**
     * Holds the first-level category as an object, next to the plain categoryId1. Nothing keeps
     * the two consistent, so after a change both must be updated.
     */
    public CategoryId1InfoBean category_id_1_info;
    /**
     * Typed as CategoryId2InfoBean, so a CategoryId1InfoBean cannot be assigned here even though
     * the two classes have the same fields.
     */
    public CategoryId2InfoBean category_id_2_info;
    public int categoryId1;
    public int categoryId2;
    /**
     * An int here, but a String in CheckNewVersionBean, so the value cannot move between the two
     * without a conversion.
     */
    public int channelId;
    /**
     * Kept separate from lastChapterId and lastChapterTitle; no code here derives one from the
     * others.
     */
    public int chapterCount;
    public String coverUrl;
    public String createTime;
    public int easyCommentNum;
    public int isContract;
    public int isOnline;
    /**
     * Its accessors are named getKWordPrice and setKWordPrice, with a capital K; callers must use
     * those names.
     */
    public int kWordPrice;
    public int lastChapterId;
    public String lastChapterTime;
    public String lastChapterTitle;
    public int payNChapter;
    /**
     * Stored apart from easyCommentNum; there is no total-comment field, so a caller adds the two
     * itself, for example 3 plus 5 gives 8.
     */
    public int pithyCommentNum;
    public String plotlabel;
    public int popularValue;
    public int totalCollectNum;
    public int totalLikeNum;
    public int totalRewardNum;
    public int userId;
    /**
     * A plain int copied as is; no unit or formatting is applied here.
     */
    public int wordCount;
    public int writingProcess;

    /**
     * Every getter below only returns its field, so unset Strings read as null and unset ints as
     * 0.
     */
    public String getAuthorName() {
        return authorName;
    }

    public int getBookId() {
        return bookId;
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

    /**
     * The getter and setter keep the underscore field name, for example getCategory_id_1_info, and
     * do not follow the camel-case pattern of the other accessors.
     */
    public CategoryId1InfoBean getCategory_id_1_info() {
        return category_id_1_info;
    }

    public CategoryId2InfoBean getCategory_id_2_info() {
        return category_id_2_info;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEasyCommentNum() {
        return easyCommentNum;
    }

    public int getIsContract() {
        return isContract;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getKWordPrice() {
        return kWordPrice;
    }

    public int getLastChapterId() {
        return lastChapterId;
    }

    public String getLastChapterTime() {
        return lastChapterTime;
    }

    public String getLastChapterTitle() {
        return lastChapterTitle;
    }

    public int getPayNChapter() {
        return payNChapter;
    }

    public int getPithyCommentNum() {
        return pithyCommentNum;
    }

    public String getPlotlabel() {
        return plotlabel;
    }

    public int getPopularValue() {
        return popularValue;
    }

    public int getTotalCollectNum() {
        return totalCollectNum;
    }

    public int getTotalLikeNum() {
        return totalLikeNum;
    }

    public int getTotalRewardNum() {
        return totalRewardNum;
    }

    public int getUserId() {
        return userId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getWritingProcess() {
        return writingProcess;
    }

    /**
     * Setters assign without validation, so negative counts or a null title are stored as given.
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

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

    public void setCategory_id_1_info(CategoryId1InfoBean category_id_1_info) {
        this.category_id_1_info = category_id_1_info;
    }

    public void setCategory_id_2_info(CategoryId2InfoBean category_id_2_info) {
        this.category_id_2_info = category_id_2_info;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEasyCommentNum(int easyCommentNum) {
        this.easyCommentNum = easyCommentNum;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setKWordPrice(int kWordPrice) {
        this.kWordPrice = kWordPrice;
    }

    public void setLastChapterId(int lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public void setLastChapterTime(String lastChapterTime) {
        this.lastChapterTime = lastChapterTime;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }

    public void setPayNChapter(int payNChapter) {
        this.payNChapter = payNChapter;
    }

    public void setPithyCommentNum(int pithyCommentNum) {
        this.pithyCommentNum = pithyCommentNum;
    }

    public void setPlotlabel(String plotlabel) {
        this.plotlabel = plotlabel;
    }

    public void setPopularValue(int popularValue) {
        this.popularValue = popularValue;
    }

    public void setTotalCollectNum(int totalCollectNum) {
        this.totalCollectNum = totalCollectNum;
    }

    public void setTotalLikeNum(int totalLikeNum) {
        this.totalLikeNum = totalLikeNum;
    }

    public void setTotalRewardNum(int totalRewardNum) {
        this.totalRewardNum = totalRewardNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setWritingProcess(int writingProcess) {
        this.writingProcess = writingProcess;
    }

    /**
     * An inner class, so creating one directly needs an enclosing book, as in book.new
     * CategoryId1InfoBean(). Serializing it also writes that enclosing book through the hidden
     * outer reference.
     */
    public class CategoryId1InfoBean implements Serializable {
        /**
         * categoryId : 0
         * name : string
         * parentIdX : 0
         * site : 0
         */

        public int categoryId;
        public String name;
        /**
         * parentIdX is kept exactly as named; no code here links it to categoryId of another
         * instance.
         */
        public int parentIdX;
        public int site;

        public int getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public int getParentIdX() {
            return parentIdX;
        }

        public int getSite() {
            return site;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentIdX(int parentIdX) {
            this.parentIdX = parentIdX;
        }

        public void setSite(int site) {
            this.site = site;
        }
    }


    /**
     * Has the same shape as CategoryId1InfoBean but is a separate type. Code that handles both
     * levels needs two paths or a conversion, because neither class can be assigned to the other.
     */
    public class CategoryId2InfoBean implements Serializable {
        /**
         * categoryId : 0
         * name : string
         * parentIdX : 0
         * site : 0
         */

        public int categoryId;
        public String name;
        public int parentIdX;
        public int site;

        public int getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public int getParentIdX() {
            return parentIdX;
        }

        public int getSite() {
            return site;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentIdX(int parentIdX) {
            this.parentIdX = parentIdX;
        }

        public void setSite(int site) {
            this.site = site;
        }
    }
}
