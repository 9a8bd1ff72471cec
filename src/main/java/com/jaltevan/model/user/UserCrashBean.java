/*
 * Serializable pair of a state and a message, both held as strings.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserCrashBean implements Serializable {

    public String state;
    public String message;
}
