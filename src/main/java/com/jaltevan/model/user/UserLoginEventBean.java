/*
 * Serializable event carrying one int loginTag, set by its only constructor.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserLoginEventBean implements Serializable {

    public UserLoginEventBean(int loginTag) {
        this.loginTag = loginTag;
    }

    public int loginTag;
}
