// Stand-in for the Toutiao (Pangle) ad SDK: init succeeds quietly and hands out the one manager,
// whose loaders answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        MANAGER.config = config;
        Log.i("TTAdSdk", "init appId=" + (config == null ? null : config.appId) + " (stand-in, serves no ads)");
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
