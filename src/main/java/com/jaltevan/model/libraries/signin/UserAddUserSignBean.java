/*
 * Result of one sign-in: avatar link, sign-day count, and reward amount and type.
 */
package com.jaltevan.model.libraries.signin;

public class UserAddUserSignBean {


    public String headimgurl;

    public int signDayNum;

    public int rewardNum;

    public int rewardType;

}
