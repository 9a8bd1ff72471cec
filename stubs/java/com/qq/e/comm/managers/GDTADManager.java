// Stand-in for the GDT ad SDK: SDK start-up. initWith succeeds quietly and keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private Context appContext;
    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        this.appContext = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        Log.i("GDTADManager", "init appId=" + appId + " (stand-in, serves no ads)");
        return true;
    }
}
