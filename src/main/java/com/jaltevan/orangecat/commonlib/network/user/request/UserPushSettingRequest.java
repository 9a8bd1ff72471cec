/*
 * Holds five int switches for push settings: sign-in, social, system, carousel and work-update
 * notices. They are public fields with no accessors, and each is 0 until set.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserPushSettingRequest extends BaseRequestParams {
    public int signReminder; // 签到信息提醒
    public int socialNotification; // 社交信息通知
    public int systemNotification; // 接受平台系统通知
    public int turnPushNotification; // 开启轮播推送通知
    public int workUpdateReminder; // 作品更新提醒
}
