/*
 * Serializable holder of four ints; all default to 0 except preference_id, which starts at 1.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserCheckInfoBean implements Serializable {

    public int user_id = 0;
    public int islogin = 0;
    public int is_new = 0;
    public int preference_id = 1;
}
