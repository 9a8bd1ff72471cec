/*
 * Serializable holder for a state code, an isAdd flag and refusal reason text.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserChapterRefuseBean implements Serializable {

    public int state;
    public int isAdd;
    public String refusalReason;
}
