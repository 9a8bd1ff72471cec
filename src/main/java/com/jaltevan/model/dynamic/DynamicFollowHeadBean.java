/*
 * Holds one user's profile summary and follow flag as plain public fields with getters and
 * setters, and no logic.
 */
package com.jaltevan.model.dynamic;

/**
 * Unlike the other beans here, this class does not implement Serializable.
 */
public class DynamicFollowHeadBean {
    public String headimgurl;
    /**
     * is_follow is an int, not a boolean, so its accessors take and return any int value.
     */
    public int is_follow;
    /**
     * isMatch and key have no accessors and are reached only as public fields.
     */
    public boolean isMatch;
    public String key;
    public String personalDes;
    public String regTime;
    /**
     * sex and userRank are unchecked ints; the class sets no range for them.
     */
    public int sex;
    public int userId;
    public String userName;
    public int userRank;

    public String getHeadimgurl() {
        return this.headimgurl;
    }

    public int getIs_follow() {
        return this.is_follow;
    }

    public String getPersonalDes() {
        return this.personalDes;
    }

    public String getRegTime() {
        return this.regTime;
    }

    public int getSex() {
        return this.sex;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getUserRank() {
        return this.userRank;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setPersonalDes(String personalDes) {
        this.personalDes = personalDes;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }
}
