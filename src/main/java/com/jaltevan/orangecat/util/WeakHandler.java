/*
 * A Handler that passes messages on to an IHandler held only weakly, so a pending message does not
 * keep the receiver alive. When the receiver has been collected, messages are silently dropped.
 */
package com.jaltevan.orangecat.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用Handler
 *
 */
public class WeakHandler extends Handler {
    /**
     * The only link to the receiver; once it is cleared by garbage collection, get() returns null.
     */
    public WeakReference<IHandler> mRef;

    public interface IHandler {
        void handleMsg(Message msg);
    }

    public WeakHandler(IHandler handler) {
        this.mRef = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.mRef = new WeakReference<>(handler);
    }

    /**
     * The referent is read once into a local, so it cannot be collected between the null check and
     * the call.
     */
    public void handleMessage(Message msg) {
        IHandler handler = null;
        if (this.mRef != null) {
            handler = this.mRef.get();
        }

        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }

    }
}
