/*
 * Phone-binding reply with a message, the phone number and an int state.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserBindingPhoneBean implements Serializable {

    /**
     * message : string
     * phone : string
     * state : 0
     */

    public String message;
    public String phone;
    public int state;

}
