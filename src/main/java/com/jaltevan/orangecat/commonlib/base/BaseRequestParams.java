/*
 * Holds common request fields filled by field initializers. Each new instance snapshots the app
 * version, user and device ids, login flag, channel and push token at the moment it is
 * constructed.
 */
package com.jaltevan.orangecat.commonlib.base;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.utils.Utils;

import java.util.concurrent.atomic.AtomicLong;

public class BaseRequestParams {

    /**
     * Shared across instances; it starts at 100000 and each new instance advances it by 1000. With
     * a clock reading of 5000 ms, the first instance's request_time is "5000100000" and the next
     * one's is "5000101000".
     */
    public static final AtomicLong time = new AtomicLong(100000);

    public BaseRequestParams() {
    }

    //版本号
    public String app_ver = Utils.getVersionName(ApplicationContext.context());
    //app 用户标示
    public String user_id = UserUtils.getUserId();
    //是否登录 1:是  2:否
    public String is_login = MMKVUserManager.getInstance().isUserLogin() ? "1" : "2";
    //设备标识
    public String devi_id = UserUtils.getDeviceId();
    //令牌验证
    public String app_key = "";
    //渠道标识
    public String channel_id = ApplicationContext.context().getChannelId();
    //请求时间：毫秒时间戳拼接自增计数
    public String request_time = System.currentTimeMillis() + "" + time.getAndAdd(1000);

    public String push_id = UserUtils.getUmDeviceToken();
}
