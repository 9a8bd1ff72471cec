package com.jaltevan.orangecat.commonlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.jaltevan.orangecat.ApplicationContext;

/**
 * Short toasts on the application context, callable from any thread (the toast is shown on the
 * main thread). A new toast replaces the one still showing, so quick repeats do not queue up.
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    /**
     * Shows the text; an empty text shows nothing.
     */
    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            cancelCurrent();
            sToast = Toast.makeText(ApplicationContext.context(), text, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    /**
     * Shows the given layout as the toast's view.
     */
    @SuppressWarnings("deprecation")
    public static void showCustomShort(@LayoutRes int layoutId) {
        runOnMain(() -> {
            cancelCurrent();
            View view = LayoutInflater.from(ApplicationContext.context()).inflate(layoutId, null);
            sToast = new Toast(ApplicationContext.context());
            sToast.setView(view);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    private static void cancelCurrent() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
