/*
 * Holds three int sign-in values, isMendSign, isSign and signNum, each 0 until assigned.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
* 用户签到信息
* */
public class UserSignInfoBean implements Serializable {
    public int isMendSign;
    public int isSign;
    public int signNum;
}
