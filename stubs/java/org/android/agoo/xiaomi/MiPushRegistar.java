// Stand-in for the Xiaomi push channel registrar of Umeng push: there is no Xiaomi push service
// here, so registration only logs that it did not happen.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.w("MiPushRegistar", "not registered (app " + appId + "): no Xiaomi push service here");
    }
}
