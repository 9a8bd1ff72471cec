/*
 * Serializable message key made of an int type and a String class id.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class MessageBean implements Serializable {
    public int type;
    public String classId;
}
