/*
 * A message record that can refer to a book, a dynamic post or an inset, and carries the sender's
 * details, the comment or reply text, and type and state codes, all in Serializable form. Book
 * details come from the package-level UserBookInfoBean. The sender, dynamic and inset details are
 * held in three nested classes, reached through userInfo, dynamicInfo and insetInfo. Each accessor
 * passes its value through unchanged, and nothing here decides which of bookInfo, dynamicInfo and
 * insetInfo is filled, so readers must check each for null.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserMyMessageBean implements Serializable {

    public String commentContent;
    public int contentType;
    /**
     * convertCreatetime has no getter or setter, unlike createTime; it is read and written only
     * through the public field.
     */
    public String convertCreatetime;
    public String createTime;
    public int messageState;
    public int messageType;
    public int receivedUserId;
    public int sendUserId;
    /**
     * This is the nested UserMyMessageBean.UserInfoBean, not the top-level UserInfoBean in this
     * package. Inside this class the simple name resolves to the nested class, so code elsewhere
     * that imports or names UserInfoBean must choose the right one.
     */
    public UserMyMessageBean.UserInfoBean userInfo;
    /**
     * UserBookInfoBean is a top-level type in this package, so unlike the other three detail
     * fields, a value for it is created without an enclosing UserMyMessageBean.
     */
    public UserBookInfoBean bookInfo;
    /**
     * contentId is a String while commentId, parentId and id are numbers, so comparing one with
     * another needs a conversion first.
     */
    public String contentId;
    public String reviewUserName;// 评论人名字
    /**
     * commentId and commentType are boxed Integers and stay null until set, so unboxing them, as
     * in int t = getCommentType(), throws NullPointerException; the other id and type fields are
     * primitive ints that default to 0.
     */
    public Integer commentId;
    public Integer commentType;
    public String replyContent;  //回复内容
    public UserMyMessageBean.DynamicInfoBean dynamicInfo;
    public UserMyMessageBean.InsetInfoBean insetInfo;
    public int parentId;
    public int id;

    public UserBookInfoBean getBookInfo() {
        return bookInfo;
    }

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * Returns Integer rather than int, so a null commentId reaches the caller instead of becoming
     * 0.
     */
    public Integer getCommentId() {
        return commentId;
    }

    public Integer getCommentType() {
        return commentType;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserMyMessageBean.DynamicInfoBean getDynamicInfo() {
        return dynamicInfo;
    }

    public int getId() {
        return id;
    }

    public UserMyMessageBean.InsetInfoBean getInsetInfo() {
        return insetInfo;
    }

    public int getMessageState() {
        return messageState;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getParentId() {
        return parentId;
    }

    public int getReceivedUserId() {
        return receivedUserId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public UserMyMessageBean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setBookInfo(UserBookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Accepts null, which returns the id to the unset state a new bean starts in.
     */
    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(Integer commentType) {
        this.commentType = commentType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicInfo(UserMyMessageBean.DynamicInfoBean dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsetInfo(UserMyMessageBean.InsetInfoBean insetInfo) {
        this.insetInfo = insetInfo;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReceivedUserId(int receivedUserId) {
        this.receivedUserId = receivedUserId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setUserInfo(UserMyMessageBean.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The three nested classes are non-static and Serializable. Each instance holds a
     * reference to an enclosing UserMyMessageBean, which is serialized along with it.
     */
    public class UserInfoBean implements Serializable {

        /**
         * Holds only the avatar URL, name and id, a subset of the fields in the top-level
         * UserInfoBean.
         */
        public String headimgurl;
        public String userName;
        public int userId;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Non-static and Serializable, like UserInfoBean above. Creating one outside this class
     * needs an outer instance.
     */
    public class DynamicInfoBean implements Serializable {

        public String authorName;
        public String bookTitle;
        /**
         * commentNum, likeNum and rewardNum are plain ints with no lower bound, so their setters
         * accept negative values.
         */
        public  int commentNum;
        /**
         * createTimeX is separate from the outer bean's createTime; each is a string set on its
         * own, and nothing here links the two.
         */
        public String createTimeX;
        public int dynamicId;
        public String dynamicText;
        public int likeNum;
        public String pictureUrl;
        public int rewardNum;
        public  int userId;

        public String getAuthorName() {
            return authorName;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getCreateTimeX() {
            return createTimeX;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public String getDynamicText() {
            return dynamicText;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setCreateTimeX(String createTimeX) {
            this.createTimeX = createTimeX;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setDynamicText(String dynamicText) {
            this.dynamicText = dynamicText;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Non-static and Serializable, like the other nested beans. Creating one needs an
     * enclosing UserMyMessageBean.
     */
    public class InsetInfoBean implements Serializable {

        public String authorName;
        public int commentNum;
        public int insetId;
        public String insetIntro;
        public String insetTitle;
        public String insetUrl;
        public int likeNum;
        public int rewardNum;
        /**
         * roleLabel and roleName are separate strings; nothing here joins or splits them.
         */
        public String roleLabel;
        public String roleName;
        /**
         * This userId, the ones in DynamicInfoBean and UserInfoBean, and the outer sendUserId and
         * receivedUserId are independent ints, and nothing here checks that they agree.
         */
        public int userId;

        public String getAuthorName() {
            return authorName;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getInsetId() {
            return insetId;
        }

        public String getInsetIntro() {
            return insetIntro;
        }

        public String getInsetTitle() {
            return insetTitle;
        }

        public String getInsetUrl() {
            return insetUrl;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public String getRoleLabel() {
            return roleLabel;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getUserId() {
            return userId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setInsetId(int insetId) {
            this.insetId = insetId;
        }

        public void setInsetIntro(String insetIntro) {
            this.insetIntro = insetIntro;
        }

        public void setInsetTitle(String insetTitle) {
            this.insetTitle = insetTitle;
        }

        public void setInsetUrl(String insetUrl) {
            this.insetUrl = insetUrl;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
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

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

}
