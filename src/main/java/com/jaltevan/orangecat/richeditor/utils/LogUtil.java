package com.jaltevan.orangecat.richeditor.utils;

import android.util.Log;

/**
 * Log calls of the editor and of the views that borrow it, passed to android.util.Log.
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
