// Stand-in for Umeng push's PushAgent: there is no push service here, so register answers failure
// through the callback; the handlers and settings it is given are kept.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;
    /**
     * These settings and handlers are stored but never read, so the handlers are never called,
     * unlike Umeng push, which calls them for arriving messages and taps.
     */
    private boolean notificationOnForeground;
    private int notificationPlaySound;
    private Class<?> pushIntentServiceClass;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        Log.w("PushAgent", "register: no push service here");
        if (callback != null) {
            callback.onFailure("-1", "no push service here");
        }
    }

    public void setNotificaitonOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setPushIntentServiceClass(Class<?> cls) {
        pushIntentServiceClass = cls;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
