package com.jaltevan.orangecat.ui.readercore.utils;

import android.text.TextUtils;

import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

/**
 * Toasts of the reader; they go through the common ToastUtils.
 */
public class ToastUtil {

    public static void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Shows the error's message; an error without one shows its class name.
     */
    public static void showMessage(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        String message = throwable.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? throwable.getClass().getSimpleName() : message);
    }
}
