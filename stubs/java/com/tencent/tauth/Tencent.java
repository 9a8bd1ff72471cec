// Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent: QQ login never happens here;
// every login answers cancelled through IUiListener.onCancel, so no session ever exists.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Login never completes, so there is never a valid session. */
    public boolean isSessionValid() {
        return false;
    }

    /** No QQ client is started; the listener hears a cancel on the main thread, after this returns. */
    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        if (listener != null) {
            mainHandler.post(listener::onCancel);
        }
    }

    /** There is no session to end. */
    public void logout(Context context) {
    }

    /** No activity is ever started for a result, so no result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
