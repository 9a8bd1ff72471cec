// Stand-in for the vivo push channel registrar of Umeng push: there is no vivo push service here,
// so registration only logs that it did not happen.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.w("VivoRegister", "not registered: no vivo push service here");
    }
}
