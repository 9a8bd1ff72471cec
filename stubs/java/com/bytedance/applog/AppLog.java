// Stand-in for the bytedance applog SDK: AppLog keeps its config and writes every event and the
// user id to Logcat (and to the config's ILogger); nothing is sent anywhere.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static InitConfig config;
    private static Context context;
    private static boolean encryptAndCompress;
    private static String userUniqueId;

    private AppLog() {
    }

    public static synchronized void init(Context context, InitConfig config) {
        AppLog.context = context == null ? null : context.getApplicationContext();
        AppLog.config = config;
        log("init appId=" + config.appId + " channel=" + config.channel + " autoStart=" + config.autoStart
                + " autoTrack=" + config.autoTrackEnabled + " ab=" + config.abEnable);
    }

    public static synchronized void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
        log("user " + id);
    }

    public static synchronized void onEventV3(String event) {
        if (config == null) {
            Log.w(TAG, "event before init dropped: " + event);
            return;
        }
        log("event " + event + " user=" + userUniqueId);
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
        if (config != null && config.logger != null) {
            config.logger.log(msg, null);
        }
    }
}
