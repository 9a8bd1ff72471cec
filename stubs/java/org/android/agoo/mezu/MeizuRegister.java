// Stand-in for the Meizu push channel registrar of Umeng push: there is no Meizu push service
// here, so registration only logs that it did not happen.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.w("MeizuRegister", "not registered (app " + appId + "): no Meizu push service here");
    }
}
