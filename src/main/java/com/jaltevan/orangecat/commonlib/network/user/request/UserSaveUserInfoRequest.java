/*
 * Holds the creator profile as public fields with one setter each, on top of BaseRequestParams;
 * callers set only the fields they need, so unset strings go out as null and unset numbers as 0.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

/**
 * Creator profile body for saving, updating and reading it back. type picks the profile (0 author,
 * 1 illustrator); a read sends only type.
 */
public class UserSaveUserInfoRequest extends BaseRequestParams {
    public String email;
    public String qq;
    public String realName;
    public int sex;
    public String phone;
    public String address;
    public String personalDes;
    /**
     * Left unset, type stays 0 and so picks the author profile.
     */
    public int type;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPersonalDes(String personalDes) {
        this.personalDes = personalDes;
    }

    public void setType(int type) {
        this.type = type;
    }
}
