/*
 * Holds login input: code, avatar url, nickname, openid, unionid, phone, urcode and an int type,
 * all as public fields with no accessors.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserLoginRequest extends BaseRequestParams {
    public String code;
    public String headimgurl;
    public String nickname;
    public String openid;
    public String phone;
    public int type; // 1:居卷 2:绿阳 3:文代
    public String unionid;
    public String urcode;
}
