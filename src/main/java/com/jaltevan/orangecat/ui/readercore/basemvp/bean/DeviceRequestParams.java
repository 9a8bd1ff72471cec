/*
 * Builds per-request device, app and channel fields at construction time, including a timestamp
 * and an MD5 token derived from the device id and that timestamp; toJsonStr serializes the public
 * fields.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.MD5Util;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils;

import java.util.concurrent.atomic.AtomicLong;

public class DeviceRequestParams {
    public String user_id;
    public String device_id;
    public String app_id;
    public String app_key;
    public String app_token;
    public String req_time;
    public String version;
    public String channel_id;
    public String version_name;

    /**
     * Shared by all instances; each construction reads its value and advances it by 1000.
     */
    public static final AtomicLong time = new AtomicLong(100000);

    public DeviceRequestParams() {
        this.device_id = UserUtils.getDeviceId();
        // This is string concatenation, not addition: millis 5000 with counter 100000 gives
        // "5000100000", and the next instance appends 101000.
        this.req_time = "" + System.currentTimeMillis() + time.getAndAdd(1000);
        this.app_key = "YOUR_APP_KEY";
        // The hash input joins device_id, req_time and a fixed string with '#', so both fields
        // must be set before this line.
        this.app_token = MD5Util
                .md5(device_id + "#" + req_time + "#" + "YOUR_APP_SECRET");
        this.app_id = ApplicationContext.context().getString(R.string.app_id);
        this.version = ApplicationContext.context().getString(R.string.version);
        this.channel_id = UserUtils.getChannelId();
        this.version_name = Utils.getVersionName(ApplicationContext.context());
    }

    public String toJsonStr() {
        return JsonUtils.bean2Json(this);
    }
}
