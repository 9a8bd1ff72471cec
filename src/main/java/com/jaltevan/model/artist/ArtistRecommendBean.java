/*
 * Holds one recommendation entry as a plain serializable data holder: public fields with matching
 * getters and setters, plus a nested BookInfoBean for book details and a UserPersonalHomeHeadBean
 * for the user. No method does anything beyond reading or writing a single field, so callers can
 * use either the fields or the accessors. Numeric fields are plain ints with no range checks, and
 * any field the filler skips keeps its Java default.
 */
package com.jaltevan.model.artist;

import com.jaltevan.model.user.UserPersonalHomeHeadBean;

import java.io.Serializable;

/**
 * Java serialization of a bean also writes its non-null bookInfo and userInfo, so those objects
 * must be serializable too.
 */
public class ArtistRecommendBean implements Serializable {
    public String authorName;
    /**
     * Starts at -1 rather than 0, so a bean whose book id was never set can be told apart from one
     * set to 0. It is an int here, while BookInfoBean keeps its own bookId as a String.
     */
    public int bookId = -1;
    public BookInfoBean bookInfo;
    public String bookTitle;
    public int collectNum;
    public int commentNum;
    /**
     * convertCreatetime has no getter or setter and is reached only as a public field, apart from
     * createTime.
     */
    public String convertCreatetime;
    public String coverUrl;
    public String createTime;
    public String editAccountName;
    public int insetId;
    public String insetIntro;
    public String insetKeyword;
    public String insetTitle;
    public String insetUrl;
    /**
     * isDelete and isOnline are ints, not booleans, so their setters accept any value; the class
     * gives them no meaning of its own.
     */
    public int isDelete;
    /**
     * The accessors for this field are isLike() and setLike(), so JavaBeans introspection sees the
     * property as like, not isLike.
     */
    public boolean isLike;
    public int isOnline;
    public int level;
    public int likeNum;
    public int popularValue;
    /**
     * pos and refreshType are plain ints that this class never reads itself; their meaning comes
     * only from the code that fills them.
     */
    public int pos;
    public int refreshType;
    public int rewardNum;
    public String roleLabel;
    public String roleName;
    public int state;
    public int type;
    public String updateTime;
    public int userId;
    /**
     * userInfo and bookInfo are stored by reference, and their getters and setters neither copy
     * nor null-check them.
     */
    public UserPersonalHomeHeadBean userInfo;

    public String getAuthorName() {
        return this.authorName;
    }

    /**
     * Returns -1 until setBookId or a direct field write replaces the default.
     */
    public int getBookId() {
        return this.bookId;
    }

    public BookInfoBean getBookInfo() {
        return this.bookInfo;
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public int getCollectNum() {
        return this.collectNum;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getEditAccountName() {
        return this.editAccountName;
    }

    public int getInsetId() {
        return this.insetId;
    }

    public String getInsetIntro() {
        return this.insetIntro;
    }

    public String getInsetKeyword() {
        return this.insetKeyword;
    }

    public String getInsetTitle() {
        return this.insetTitle;
    }

    public String getInsetUrl() {
        return this.insetUrl;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public int getIsOnline() {
        return this.isOnline;
    }

    public int getLevel() {
        return this.level;
    }

    public int getLikeNum() {
        return this.likeNum;
    }

    public int getPopularValue() {
        return this.popularValue;
    }

    public int getPos() {
        return this.pos;
    }

    public int getRefreshType() {
        return this.refreshType;
    }

    public int getRewardNum() {
        return this.rewardNum;
    }

    public String getRoleLabel() {
        return this.roleLabel;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public int getState() {
        return this.state;
    }

    public int getType() {
        return this.type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public int getUserId() {
        return this.userId;
    }

    public UserPersonalHomeHeadBean getUserInfo() {
        return this.userInfo;
    }

    public boolean isLike() {
        return this.isLike;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEditAccountName(String editAccountName) {
        this.editAccountName = editAccountName;
    }

    public void setInsetId(int insetId) {
        this.insetId = insetId;
    }

    public void setInsetIntro(String insetIntro) {
        this.insetIntro = insetIntro;
    }

    public void setInsetKeyword(String insetKeyword) {
        this.insetKeyword = insetKeyword;
    }

    public void setInsetTitle(String insetTitle) {
        this.insetTitle = insetTitle;
    }

    public void setInsetUrl(String insetUrl) {
        this.insetUrl = insetUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Writes the same isLike field that isLike() reads; there is no setIsLike.
     */
    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPopularValue(int popularValue) {
        this.popularValue = popularValue;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRoleLabel(String roleLabel) {
        this.roleLabel = roleLabel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserPersonalHomeHeadBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * As a non-static inner class, an instance can only be created through an existing
     * ArtistRecommendBean (outer.new BookInfoBean()), and Java serialization writes that enclosing
     * bean along with it.
     */
    public class BookInfoBean implements Serializable {
        public String authorName;
        /**
         * This bookId is a String, unlike the outer int bookId, so matching the two takes a
         * conversion.
         */
        public String bookId;
        public String bookIntro;
        public String bookTitle;
        public int categoryId2;
        /**
         * category_name_2 has no accessor and is reached only as a public field, unlike
         * categoryId2, which has one.
         */
        public String category_name_2;
        public String coverUrl;
        public String plotlabel;
        public int popularValue;
        public int totalLikeNum;
        public int wordCount;

        public String getAuthorName() {
            return this.authorName;
        }

        public String getBookId() {
            return this.bookId;
        }

        public String getBookIntro() {
            return this.bookIntro;
        }

        public String getBookTitle() {
            return this.bookTitle;
        }

        public int getCategoryId2() {
            return this.categoryId2;
        }

        public String getCoverUrl() {
            return this.coverUrl;
        }

        public String getPlotlabel() {
            return this.plotlabel;
        }

        public int getPopularValue() {
            return this.popularValue;
        }

        public int getTotalLikeNum() {
            return this.totalLikeNum;
        }

        public int getWordCount() {
            return this.wordCount;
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
