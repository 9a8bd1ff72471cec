/*
 * Describes one wallet record: coin and money amounts, giver and receiver details, prop name and
 * type, fees, totals, a record type and VIP terms. Most fields have getters and setters, but
 * remarks and vipType are reached only through the public fields.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 钱包账单
 */
public class UserWalletRecordBean implements Serializable {
    /**
     * An Integer that may be null; unboxing getCoin into an int throws NullPointerException when
     * it is unset.
     */
    public Integer coin;
    public String createTime;
    public String gainUserName;
    public int  giveNum;
    public int  giveUserId;
    /**
     * money and totalFee are Strings while totalValue is an int, so amounts come in both text and
     * number form.
     */
    public String money;
    public String propName;
    public int  propType;
    /**
     * No accessor exists for remarks.
     */
    public String  remarks;
    public String totalFee;
    public int  totalValue;
    public int  type;
    public int  vipMonth;
    /**
     * Nullable, like coin, and has no accessor.
     */
    public Integer  vipType;

    public Integer getCoin() {
        return coin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGainUserName() {
        return gainUserName;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public int getGiveUserId() {
        return giveUserId;
    }

    public String getMoney() {
        return money;
    }

    public String getPropName() {
        return propName;
    }

    public int getPropType() {
        return propType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public int getType() {
        return type;
    }

    public int getVipMonth() {
        return vipMonth;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGainUserName(String gainUserName) {
        this.gainUserName = gainUserName;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public void setGiveUserId(int giveUserId) {
        this.giveUserId = giveUserId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipMonth(int vipMonth) {
        this.vipMonth = vipMonth;
    }
}
