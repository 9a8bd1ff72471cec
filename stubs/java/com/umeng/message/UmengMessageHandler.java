// Stand-in for Umeng push's UmengMessageHandler: receives custom (silent) messages; the app
// overrides dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "custom message " + msg.custom);
    }
}
