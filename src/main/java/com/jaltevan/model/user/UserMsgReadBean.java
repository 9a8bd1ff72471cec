/*
 * Serializable event holding one int isRead; its constructor overrides the 0 default.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserMsgReadBean implements Serializable {

    public int isRead = 0;

    public UserMsgReadBean(int isRead) {
        this.isRead = isRead;
    }
}
