// Stand-in for Umeng push's UmengNotificationClickHandler: receives taps on notifications with a
// custom action; the app overrides dealWithCustomAction.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.i("UmengNotificationClick", "custom action " + msg.custom);
    }
}
