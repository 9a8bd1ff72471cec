/*
 * Serializable event carrying a user id and a follow type, both strings, which are set by its only
 * constructor.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserFollowEventBean implements Serializable {

    public String user_id = "0";
    public String followType;

    public UserFollowEventBean(String user_id, String followType) {
        this.user_id = user_id;
        this.followType = followType;
    }
}
