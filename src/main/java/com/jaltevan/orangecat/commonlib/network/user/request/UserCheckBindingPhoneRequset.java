/*
 * Holds a code, avatar url, nickname, openid, unionid, phone number and an int login type, all as
 * public fields with no accessors.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserCheckBindingPhoneRequset  extends BaseRequestParams {
    public String code;
    public String headimgurl;
    public String nickname;
    public String openid;
    public String phone;
    public int type; //   // 0 微信   1qq 2微博 3登录
    public String unionid;
}
