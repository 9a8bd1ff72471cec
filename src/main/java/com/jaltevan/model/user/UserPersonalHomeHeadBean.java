/*
 * Holds the header data for a personal home page in Serializable form, mixing primitive ints with
 * boxed Integers. userId, isSubmitInset, isSubmitAuthor, isPay and isFeedBack are Integers that
 * can be null, while counts such as fansNum and followNum are ints that default to 0. phone,
 * isSubmitInset, isSubmitAuthor, isPay, isFeedBack and isVip have no accessors and are reached
 * only through their public fields.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserPersonalHomeHeadBean implements Serializable {

    public String personalDes;
    public int isApprove;
    /**
     * is_weChar is a String rather than a number or boolean, so checks on it must compare text.
     */
    public String is_weChar;
    public String backgroundUrl;
    /**
     * getUserId returns this Integer as it is, so writing int id = bean.getUserId() throws
     * NullPointerException when no id was set.
     */
    public Integer userId;
    public String userName;
    public String headimgurl;
    public String phone;
    public int totalCoinReward;
    public Integer isSubmitInset;
    public Integer isSubmitAuthor;
    public Integer isPay;
    public Integer isFeedBack;
    public int identity;
    public int fansNum;
    public int followNum;
    public int vipRank;
    public int isVip;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public String getIs_weChar() {
        return is_weChar;
    }

    public String getPersonalDes() {
        return personalDes;
    }

    public int getTotalCoinReward() {
        return totalCoinReward;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getVipRank() {
        return vipRank;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    public void setIs_weChar(String is_weChar) {
        this.is_weChar = is_weChar;
    }

    public void setPersonalDes(String personalDes) {
        this.personalDes = personalDes;
    }

    public void setTotalCoinReward(int totalCoinReward) {
        this.totalCoinReward = totalCoinReward;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipRank(int vipRank) {
        this.vipRank = vipRank;
    }
}
