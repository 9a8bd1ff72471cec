/*
 * Holds one reward detail line: type and state codes, an income amount, a creation time string and
 * a second amount, with a getter and setter for each field.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 佣金明细
 */
public class UserRewardDetailsBean implements Serializable {
    public int type;
    public int state;
    /**
     * incomeMoney is a double while money is an int, and nothing here converts between them.
     */
    public double incomeMoney;
    /**
     * Kept as a plain string, so this class does no date parsing or checking.
     */
    public String createTime;
    public int money;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public double getIncomeMoney() {
        return incomeMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMoney() {
        return money;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIncomeMoney(double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
