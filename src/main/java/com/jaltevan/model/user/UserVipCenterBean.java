/*
 * Describes one VIP option: app id and version, timestamps, price, sort order, charge duration and
 * mean amount, id, name and type. Two local flags, isCheck and isDelete, sit beside this data.
 * Every field is public and also has accessors.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 用户VIP列表数据
 */
public class UserVipCenterBean implements Serializable {
    public int appId;
    public String appVersion;
    /**
     * createtime and edittime are plain strings, so ordering or comparing them is left to callers.
     */
    public String createtime;
    public String edittime;
    public String lastOperationInfo;
    /**
     * price is an int while vipChargeMeanMoney is a String, so the two amounts come in different
     * forms.
     */
    public int price;
    public int sort;
    public String vipChargeDur;
    public String vipChargeMeanMoney;
    /**
     * An Integer that may be null; unboxing getVipId into an int throws NullPointerException when
     * it is unset.
     */
    public Integer vipId;
    public String vipName;
    public int vipType;
    /**
     * Explicitly starts false and is changed only through setCheck or the field.
     */
    public boolean isCheck = false;
    /**
     * Read through isIsDelete and written through setIsDelete, a pair named differently from the
     * other flags' isX and setX.
     */
    public boolean isDelete;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEdittime() {
        return edittime;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    /**
     * Sets the isDelete flag.
     */
    public void setIsDelete(boolean delete) {
        isDelete = delete;
    }

    public String getLastOperationInfo() {
        return lastOperationInfo;
    }

    public void setLastOperationInfo(String lastOperationInfo) {
        this.lastOperationInfo = lastOperationInfo;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getVipChargeDur() {
        return vipChargeDur;
    }

    public void setVipChargeDur(String vipChargeDur) {
        this.vipChargeDur = vipChargeDur;
    }

    public String getVipChargeMeanMoney() {
        return vipChargeMeanMoney;
    }

    public void setVipChargeMeanMoney(String vipChargeMeanMoney) {
        this.vipChargeMeanMoney = vipChargeMeanMoney;
    }

    public Integer getVipId() {
        return vipId;
    }

    public void setVipId(Integer vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

}
