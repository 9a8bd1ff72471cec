/*
 * Carries three public int fields, id, site and userId, each 0 until assigned.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 用户偏好数据
 */
public class UserPreferenceInfoBean implements Serializable {
    public int id;
    public int site;
    public int userId;
}
