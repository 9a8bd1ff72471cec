/*
 * Serializable holder of profile fields; head_status is a boxed Integer that may be null, while
 * sex and name_status default to 0.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserPersonalInfoBean implements Serializable {

    public int sex;
    public String head_url;
    public String personalDes;
    public int name_status;
    public String user_name;
    public String backgroundUrl;
    public Integer head_status;
}
