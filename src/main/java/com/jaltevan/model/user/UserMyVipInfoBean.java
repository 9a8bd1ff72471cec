/*
 * Serializable holder of an avatar URL, a due_time string, a user name and an is_vip int.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserMyVipInfoBean implements Serializable {

    public String headimgurl;
    public String due_time;
    public String userName;
    public int is_vip;
}
