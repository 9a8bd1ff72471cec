// Stand-in for Umeng push's Meizu channel receiver: with no Meizu push service nothing is
// delivered to it; a broadcast that still arrives is only logged.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("MeizuPushReceiver", "ignored " + intent.getAction() + ": no Meizu push service here");
    }
}
