/*
 * Holds profile update fields: background image url, personal description, sex, user name and
 * phone. Every field except phone has a getter and a setter. phone can only be set as a public
 * field.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserUpdateInfoRequest extends BaseRequestParams {

    public String backgroundUrl; // 背景图
    public String personalDes;  // 个人介绍
    /**
     * No codes are defined here, and the int is 0 when unset.
     */
    public int sex; //    性别
    public String userName; //   用户名
    public String phone;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getPersonalDes() {
        return personalDes;
    }

    public int getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setPersonalDes(String personalDes) {
        this.personalDes = personalDes;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
