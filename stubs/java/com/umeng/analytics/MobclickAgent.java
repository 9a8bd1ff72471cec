// Stand-in for Umeng analytics' MobclickAgent: no network; every page, session and event given to it
// goes to Logcat under the tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Logs the event and drops it, while the Umeng SDK keeps events for upload; session and page calls
 * here likewise keep nothing.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL }

    public static void setCatchUncaughtExceptions(boolean enable) {
        Log.i(TAG, "catchUncaughtExceptions=" + enable);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "pageCollectionMode=" + mode);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "session resume " + name(context));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "session pause " + name(context));
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
