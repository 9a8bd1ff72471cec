/*
 * Groups nine public int fields with no accessors: an id, a userId and seven setting values, each
 * 0 until assigned.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 用户消息推送设置信息
 */
public class UserPushSettingInfoBean implements Serializable {
    public int autoSubscribe;
    public int id;
    public int readPageAlway;
    public int signReminder;
    public int socialNotification;
    public int systemNotification;
    public int turnPushNotification;
    public int userId;
    public int workUpdateReminder;

}
