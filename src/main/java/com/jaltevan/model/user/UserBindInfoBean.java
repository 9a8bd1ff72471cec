package com.jaltevan.model.user;

import java.io.Serializable;

/**
 * String fields stay null when the reply lacks them, and userId reads 0.
 */
public class UserBindInfoBean implements Serializable {

    /**
     * phone : string
     * qqOpenId : string
     * userId : 0
     * wxOpenId : string
     * alOpenId 支付宝
     */

    public String phone;
    public String qqOpenId;
    public int userId;
    public String wxOpenId;
    public String alOpenId;
}
