// Stand-in for the bytedance applog SDK: the auto-track hooks the app calls from its listeners.
// Each hook writes what it was given to Logcat; nothing is sent anywhere.
package com.bytedance.applog.tracker;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.SeekBar;

/**
 * These hooks log even when AppLog was never initialised or auto-tracking is off; the SDK's
 * Tracker records them as events only when auto-tracking is on.
 */
public final class Tracker {
    private static final String TAG = "Tracker";

    private Tracker() {
    }

    public static void onClick(View view) {
        Log.d(TAG, "click " + describe(view));
    }

    public static void onClick(DialogInterface dialog, int which) {
        Log.d(TAG, "dialog click " + (dialog == null ? "null" : dialog.getClass().getName()) + " button=" + which);
    }

    public static void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d(TAG, "checked " + describe(group) + " -> 0x" + Integer.toHexString(checkedId));
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "seek " + describe(seekBar) + " progress=" + (seekBar == null ? -1 : seekBar.getProgress()));
    }

    public static void onPageStarted(WebViewClient client, WebView view, String url, Bitmap favicon) {
        Log.d(TAG, "page started " + url);
    }

    public static void onPageFinished(WebViewClient client, WebView view, String url) {
        Log.d(TAG, "page finished " + url);
    }

    private static String describe(View view) {
        if (view == null) {
            return "null";
        }
        return view.getClass().getSimpleName() + "#0x" + Integer.toHexString(view.getId());
    }
}
