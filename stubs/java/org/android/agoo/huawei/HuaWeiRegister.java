// Stand-in for the Huawei push channel registrar of Umeng push: there is no Huawei push service here,
// so registration only logs that it did not happen.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.w("HuaWeiRegister", "not registered: no Huawei push service here");
    }
}
