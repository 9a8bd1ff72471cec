// Stand-in for AndroidPicker's LogUtils, under the short names the app calls: a(tag, message) logs
// at debug level with the tag's class name (or the text itself), b(message) logs an error.
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidPicker";

    public static void a(Object tag, String message) {
        String name = tag instanceof String ? (String) tag : tag == null ? TAG : tag.getClass().getName();
        Log.d(name, String.valueOf(message));
    }

    public static void b(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
