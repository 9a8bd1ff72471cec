/*
 * Login reply holding a login flag, state, message and user id, plus isFirstLogin, which the
 * listed sample fields leave out.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class LoginInfoBean implements Serializable {

    /**
     * islogin : 1
     * state : 0
     * message : string
     * user_id : 0
     */

    public int islogin;
    public int state;
    public String message;
    public int user_id;

    public int isFirstLogin;
}
