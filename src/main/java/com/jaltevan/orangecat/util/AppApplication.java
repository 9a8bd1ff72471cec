/*
 * Runs once when the application process is created. It registers the five-minute background
 * handler for every activity and refreshes the ad configuration. It then sets up and starts the
 * AppLog analytics SDK and records a launch event.
 */
package com.jaltevan.orangecat.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.picker.Picker;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.ad.manager.AdNewConfig;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;

public class AppApplication extends ApplicationContext {

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onCreate() {
        super.onCreate();
        // One handler instance is registered for the whole process, so it sees the pause and
        // resume of every activity, not just one screen.
        registerActivityLifecycleCallbacks(new LifecycleFiveMinHandler());

        //广告配置
        AdNewConfig.Companion.updateAdConfig(null);

        // AppLog 统计
        InitConfig config = new InitConfig("212161", UserUtils.getChannelId());
        // Every option, including the picker built from this same config, is set before
        // AppLog.init receives the config; the launch event is sent only after init.
        config.setUriConfig(0);
        Picker picker = new Picker(this, config);
        config.setPicker(picker);
        config.setAbEnable(true);
        config.setAutoTrackEnabled(true);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(this, config);
        AppLog.onEventV3("juzimao_qidong");

    }

}
