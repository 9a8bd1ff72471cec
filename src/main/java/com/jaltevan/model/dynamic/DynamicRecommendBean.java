/*
 * Holds one recommended post in a feed: its id, author, text, picture, state and times, its like,
 * comment and reward counts with the viewer's like flag, a short list of comments, and an attached
 * book given both as flat fields and as a nested AppBookBean. Every field is public, and most also
 * have a get/set pair that reads or writes that same field directly, so either route sees the same
 * value. Nothing is computed here: unset numbers read 0, flags false, and objects and lists null
 * until a caller fills them.
 */
package com.jaltevan.model.dynamic;

import com.jaltevan.model.user.UserPersonalHomeHeadBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as do the nested CommentListBean and AppBookBean, so those nested
 * objects can be written out along with the post.
 */
public class DynamicRecommendBean implements Serializable {


    /**
     * 动态id
     */

    public int dynamicId;

    /**
     * 用户id
     */
    public int userId;

    /**
     * 人设昵称
     */
    public String editAccountName;

    /**
     * 动态内容
     */
    public String dynamicText;


    /**
     * 图片地址
     */
    public String pictureUrl;


    /**
     * 动态状态
     */

    public int state;

    /**
     * createTime and updateTime are kept as the strings given; nothing here parses them, and
     * convertCreatetime below is a separate field that this class never derives from createTime.
     */
    public String createTime;

    public String updateTime;

    /**
     * Has no accessor and reads 0 unless set through the public field.
     */
    public int isTop;

    /**
     * The book is held twice: here as a nested object and below as the flat bookId, bookTitle and
     * authorName. Setting one does not change the other.
     */
    public AppBookBean appBook;

    /**
     * Because the pair is named isDelete/setDelete, JavaBeans tooling sees a boolean property
     * called "delete", while the public field itself is named isDelete.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isDelete;

    /**
     * Returns the stored reference itself, so changes made to the returned object show up in this
     * bean.
     */
    public UserPersonalHomeHeadBean getCatUser() {
        return catUser;
    }

    public void setCatUser(UserPersonalHomeHeadBean catUser) {
        this.catUser = catUser;
    }

    public UserPersonalHomeHeadBean catUser;


    /**
     * A field and a method may both be named isLike because Java keeps fields and methods in
     * separate namespaces. The flag is false until set.
     */
    public boolean isLike;


    /**
     * likeNum, commentNum and rewardNum are plain counts. Nothing here keeps likeNum in step with
     * isLike, so toggling the flag needs a separate change to the count.
     */
    public int likeNum;

    public int commentNum;

    public int rewardNum;

    /**
     * May be null, and nothing here ties its size to commentNum.
     */
    public List<CommentListBean> commentList;


    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * This id is an int, while AppBookBean.bookId is a String. Comparing 42 with "42" therefore
     * needs String.valueOf or Integer.parseInt, and the latter throws NumberFormatException on
     * text that is not a number.
     */
    public int bookId;

    /**
     * 作者名称
     */

    public String authorName;

    /**
     * 书名

     */

    public String bookTitle;

    public String convertCreatetime;

    /**
     * Returns the stored list, not a copy, and the setter keeps the caller's list, so later edits
     * to that list are visible through this bean.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }


    /**
     * A non-static inner class: each instance carries a hidden reference to its enclosing bean and
     * must be made as outer.new CommentListBean().
     */
    public class CommentListBean implements Serializable {
        public int userId;
        public String userName;
        public String content;
    }

    public AppBookBean getAppBook() {
        return appBook;
    }

    public void setAppBook(AppBookBean appBook) {
        this.appBook = appBook;
    }

    /**
     * refreshType and pos are only stored and returned; no value range is enforced here.
     */
    public int refreshType;

    public int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }


    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }


    /**
     * Also an inner (non-static) class, so creating one needs an enclosing bean, and serializing
     * it writes that enclosing bean too.
     */
    public class AppBookBean implements Serializable {
        public String bookId;
        public String bookTitle;
        public String authorName;
        public int categoryId2;
        public int popularValue;
        public int totalLikeNum;
        /**
         * 标签
         */
        public String plotlabel;

        /**
         * 封面图片地址
         */
        public String coverUrl;

        /**
         * category_name_2 and bookIntro have no accessors and are reached only as public fields.
         */
        public String category_name_2;

        public String bookIntro;

        /**
         * An int flag read through getIs_update, not a boolean, so it is tested as a number.
         */
        public int is_update;

        /**
         * 总字数
         */
        public int wordCount;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public int getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryId2(int categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public int getPopularValue() {
            return popularValue;
        }

        public void setPopularValue(int popularValue) {
            this.popularValue = popularValue;
        }

        public int getTotalLikeNum() {
            return totalLikeNum;
        }

        public void setTotalLikeNum(int totalLikeNum) {
            this.totalLikeNum = totalLikeNum;
        }

        public String getPlotlabel() {
            return plotlabel;
        }

        public void setPlotlabel(String plotlabel) {
            this.plotlabel = plotlabel;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getBookIntro() {
            return bookIntro;
        }

        public void setBookIntro(String bookIntro) {
            this.bookIntro = bookIntro;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }


    }



    /**
     * The accessors from here on store and return fields with no checks, so any value is accepted,
     * including negatives and null strings.
     */
    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public String getEditAccountName() {
        return editAccountName;
    }

    public void setEditAccountName(String editAccountName) {
        this.editAccountName = editAccountName;
    }


    public String getDynamicText() {
        return dynamicText;
    }

    public void setDynamicText(String dynamicText) {
        this.dynamicText = dynamicText;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


}
