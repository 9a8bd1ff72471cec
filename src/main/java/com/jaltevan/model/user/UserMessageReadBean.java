/*
 * Serializable holder of four ints: message, system, isLike and isReward.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserMessageReadBean implements Serializable {

    public int message;
    public int system;
    public int isLike;
    public int isReward;
}
