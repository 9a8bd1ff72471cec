package com.jaltevan.model.user;

/**
 * The creator profile an author or illustrator submitted (userInfo/getAuthorInfo). sex 1 is male, any
 * other value female.
 */
public class UserWorkPersonalInfoBean {
    public String realName;
    public int sex;
    public String phone;
    public String email;
    public String qq;
    public String address;
    public String personalDes;

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getAddress() {
        return address;
    }

    public String getPersonalDes() {
        return personalDes;
    }
}
