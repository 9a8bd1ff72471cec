// Stand-in for the OPPO push channel registrar of Umeng push: there is no OPPO push service
// here, so registration only logs that it did not happen.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.w("OppoRegister", "not registered (app " + appId + "): no OPPO push service here");
    }
}
