// Stand-in for the JD TTS SDK's log helper (com.jd.ai.tool.LogUtil): writes to Android's log.
package com.jd.ai.tool;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
