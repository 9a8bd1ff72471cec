/*
 * Serializable holder of two public strings: a nickname and a userid.
 */
package com.jaltevan.model.user.register;

import java.io.Serializable;

public class UserRegisterDto implements Serializable {
    public String nickname;
    public String userid;
}
