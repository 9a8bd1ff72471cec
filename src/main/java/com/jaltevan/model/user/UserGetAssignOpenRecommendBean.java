/*
 * Serializable record of an id, an image URL, info text, and a jump target given by URL, id and
 * name.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserGetAssignOpenRecommendBean implements Serializable {

    public int id;
    public String jumpUrl;
    public String imgUrl;
    public int jumpId;
    public String info;
    public String jumpName;
}
