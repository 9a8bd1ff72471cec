/*
 * Holds a user's account, profile, device and ranking data as public Serializable fields, with a
 * getter and setter for every field except isVip. The accessors only pass values through, so
 * reading or writing a field directly has the same effect as using them, and nothing validates or
 * converts values. isPay's getter is named isIsPay; together with setIsPay it forms a property
 * named isPay under JavaBeans naming.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public int userId;
    public String userName;
    public String password;
    public String phone;
    public String qqOpenId;
    public String wxOpenId;
    public String headimgurl;
    public String backgroundUrl;
    public String country;
    /**
     * sex, identity, vipRank, userRank and the other int fields have no range checks, and their
     * setters store any value they are given.
     */
    public int sex;
    public String province;
    public String city;
    public String personalDes;
    public String regIp;
    /**
     * lastReqTime and regTime are kept as strings, so nothing here parses or orders them; callers
     * comparing two times must parse them first.
     */
    public String lastReqTime;
    public String regTime;
    public int identity;
    public int isApprove;
    /**
     * iemi and imsi are stored exactly as given strings, with no format check.
     */
    public String iemi;
    public String imsi;
    public String phoneModel;
    public String deviceId;
    public String deviceToken;
    public String clientId;
    public int isDelete;
    public int vipRank;
    public int userRank;
    public String readHobby;
    public int totalCoinReward;
    /**
     * isPay is the only boolean here; isApprove, isDelete and isVip have the is prefix but are
     * ints and can hold any value.
     */
    public boolean isPay;
    /**
     * isVip has no getter or setter, so code that uses only the accessors never sees it; read and
     * write the field directly.
     */
    public int isVip;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCity() {
        return city;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIdentity() {
        return identity;
    }

    public String getIemi() {
        return iemi;
    }

    public String getImsi() {
        return imsi;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalDes() {
        return personalDes;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getProvince() {
        return province;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getReadHobby() {
        return readHobby;
    }

    public String getRegIp() {
        return regIp;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getSex() {
        return sex;
    }

    public int getTotalCoinReward() {
        return totalCoinReward;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRank() {
        return userRank;
    }

    public int getVipRank() {
        return vipRank;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    /**
     * With setIsPay this gives a bean property named isPay, which matches the field name.
     */
    public boolean isIsPay() {
        return isPay;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIemi(String iemi) {
        this.iemi = iemi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * The parameter is named pay, so the assignment to isPay needs no this. prefix.
     */
    public void setIsPay(boolean pay) {
        isPay = pay;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalDes(String personalDes) {
        this.personalDes = personalDes;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setReadHobby(String readHobby) {
        this.readHobby = readHobby;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTotalCoinReward(int totalCoinReward) {
        this.totalCoinReward = totalCoinReward;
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

    public void setVipRank(int vipRank) {
        this.vipRank = vipRank;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}
