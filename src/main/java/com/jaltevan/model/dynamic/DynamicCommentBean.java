/*
 * Holds one comment as a serializable data object whose children list holds further comments of
 * the same type, so a thread forms a tree of any depth. Every method reads or writes one field,
 * and nothing ties the fields together. Values such as parentId, firstParentId and replyId stay
 * consistent only if the code filling them keeps them so. Several fields have no accessors and are
 * reached only directly.
 */
package com.jaltevan.model.dynamic;

import com.jaltevan.model.user.UserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization follows children and userInfo, so serializing one comment also writes its whole
 * subtree and user object.
 */
public class DynamicCommentBean implements Serializable {
    public int appId;
    public String appVersion;
    public String bookId;
    public String channelId;
    /**
     * children may be null or empty, and nothing here creates the list, so code walking the tree
     * must check for null before recursing.
     */
    public List<DynamicCommentBean> children;
    public int commentType;
    public int commentVipType;
    public String content;
    public int contentId;
    /**
     * convertCreatetime is kept apart from createtime and, like parent_user_name, has no accessor.
     */
    public String convertCreatetime;
    public String createtime;
    public int dynamicId;
    public String edittime;
    public String encodeContent;
    /**
     * firstParentId, parentId and replyId are independent ints, and nothing here checks that they
     * point at comments held in children.
     */
    public int firstParentId;
    public int firstParentUserId;
    /**
     * id is a boxed Integer, unlike the other ids, so it can be null. Unboxing it, as in int x =
     * getId(), throws NullPointerException when it is unset.
     */
    public Integer id;
    public int insetId;
    /**
     * isLike and is_like are two separate booleans with separate accessors (isIsLike/setIsLike and
     * isIs_like/setIs_like), so setting one leaves the other unchanged.
     */
    public boolean isLike;
    /**
     * isMore has no getter or setter and is reached only as a public field.
     */
    public boolean isMore;
    public boolean isUnfold;
    public boolean is_like;
    public int label;
    public String paragraph;
    public int paragraphIndex;
    public int parentId;
    public int parentUserId;
    public String parent_user_name;
    public int replyCommentType;
    public int replyId;
    public int state;
    public int surplusNum;
    public int totalCommentNum;
    public int totalLikeNum;
    public int userId;
    public UserInfoBean userInfo;
    /**
     * isReply and isPithy start at 0 explicitly. They are ints, with getters named getIsReply and
     * getIsPithy rather than boolean is-style readers.
     */
    public int isReply = 0;
    public int isPithy = 0;
    /**
     * childPage starts at 1, not at the int default 0, and has no accessor, so it is read and
     * written only as a public field.
     */
    public int childPage = 1;

    public int getAppId() {
        return this.appId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public int getCommentType() {
        return this.commentType;
    }

    public int getCommentVipType() {
        return this.commentVipType;
    }

    public String getContent() {
        return this.content;
    }

    public int getContentId() {
        return this.contentId;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public int getDynamicId() {
        return this.dynamicId;
    }

    public String getEdittime() {
        return this.edittime;
    }

    public String getEncodeContent() {
        return this.encodeContent;
    }

    public int getFirstParentId() {
        return this.firstParentId;
    }

    public int getFirstParentUserId() {
        return this.firstParentUserId;
    }

    /**
     * Returns the boxed value as it is, including null when no id was set.
     */
    public Integer getId() {
        return this.id;
    }

    public int getInsetId() {
        return this.insetId;
    }

    public int getIsPithy() {
        return this.isPithy;
    }

    public int getIsReply() {
        return this.isReply;
    }

    public int getLabel() {
        return this.label;
    }

    public String getParagraph() {
        return this.paragraph;
    }

    public int getParagraphIndex() {
        return this.paragraphIndex;
    }

    public int getParentId() {
        return this.parentId;
    }

    public int getParentUserId() {
        return this.parentUserId;
    }

    public int getReplyCommentType() {
        return this.replyCommentType;
    }

    public int getReplyId() {
        return this.replyId;
    }

    public int getState() {
        return this.state;
    }

    public int getSurplusNum() {
        return this.surplusNum;
    }

    public int getTotalCommentNum() {
        return this.totalCommentNum;
    }

    public int getTotalLikeNum() {
        return this.totalLikeNum;
    }

    public int getUserId() {
        return this.userId;
    }

    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    /**
     * Reads isLike only; is_like has its own reader below.
     */
    public boolean isIsLike() {
        return this.isLike;
    }

    /**
     * isUnfold stays false, the boolean default, until setIsUnfold changes it.
     */
    public boolean isIsUnfold() {
        return this.isUnfold;
    }

    public boolean isIs_like() {
        return this.is_like;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentVipType(int commentVipType) {
        this.commentVipType = commentVipType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    public void setEncodeContent(String encodeContent) {
        this.encodeContent = encodeContent;
    }

    public void setFirstParentId(int firstParentId) {
        this.firstParentId = firstParentId;
    }

    public void setFirstParentUserId(int firstParentUserId) {
        this.firstParentUserId = firstParentUserId;
    }

    /**
     * Accepts null, which getId then returns unchanged.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setInsetId(int insetId) {
        this.insetId = insetId;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setIsPithy(int isPithy) {
        this.isPithy = isPithy;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setIsUnfold(boolean isUnfold) {
        this.isUnfold = isUnfold;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setReplyCommentType(int replyCommentType) {
        this.replyCommentType = replyCommentType;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public void setTotalCommentNum(int totalCommentNum) {
        this.totalCommentNum = totalCommentNum;
    }

    public void setTotalLikeNum(int totalLikeNum) {
        this.totalLikeNum = totalLikeNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
