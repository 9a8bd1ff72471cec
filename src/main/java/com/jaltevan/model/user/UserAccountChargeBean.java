/*
 * Describes one recharge option: amount, converted and bonus coins, sort order, audit fields and
 * an id. All fields are public and most also have getters and setters. selected has neither, so
 * code reaches it only through the field.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserAccountChargeBean implements Serializable {

    /**
     * appId : 0
     * appVersion : string
     * conversionCoin : 0
     * createTime : string
     * delFlag : 0
     * giveCoin : 0
     * lastOperationInfo : string
     * modifyTime : string
     * rechargeId : 0
     * rechargeSum : 0
     * sort : 0
     */

    public int appId;
    public String appVersion;
    public int conversionCoin;
    public String createTime;
    public int delFlag;
    public int giveCoin;
    public String lastOperationInfo;
    public String modifyTime;
    /**
     * A boxed Integer, unlike the other ids, so it can stay null when no value is set. Unboxing a
     * null from getRechargeId() into an int throws NullPointerException.
     */
    public Integer rechargeId;
    public int rechargeSum;
    public int sort;
    /**
     * Not among the listed sample fields; it starts false and is changed only by direct field
     * writes.
     */
    public boolean selected = false;

    /**
     * Accessors do no checks or conversion; for example, a rechargeSum of 0 is returned as 0 and
     * is not treated as missing.
     */
    public int getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getConversionCoin() {
        return conversionCoin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public String getLastOperationInfo() {
        return lastOperationInfo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public int getRechargeSum() {
        return rechargeSum;
    }

    public int getSort() {
        return sort;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConversionCoin(int conversionCoin) {
        this.conversionCoin = conversionCoin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public void setLastOperationInfo(String lastOperationInfo) {
        this.lastOperationInfo = lastOperationInfo;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRechargeId(Integer rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setRechargeSum(int rechargeSum) {
        this.rechargeSum = rechargeSum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
