/*
 * Serializable holder of public registration fields: several strings, such as openid and phone,
 * plus an int type.
 */
package com.jaltevan.model.user.register;

import java.io.Serializable;

public class UserRegisterVo implements Serializable {
    public String headimgurl;
    public String nickname;
    public String openid;
    public String phone;
    public int type;
    public String unionid;
    public String urcode;
}
