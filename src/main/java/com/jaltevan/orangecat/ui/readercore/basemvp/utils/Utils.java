package com.jaltevan.orangecat.ui.readercore.basemvp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import io.reactivex.disposables.Disposable;
import retrofit2.Call;

/**
 * Small helpers of the reader's MVP layer: version name, releasing requests, click guards and
 * file sizes.
 */
public class Utils {
    /**
     * Clicks closer together than this count as one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    private static long lastReadClickTime;

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Disposes every subscription not yet disposed, then empties the list.
     */
    public static void dispose(List<? extends Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    /**
     * Cancels every call not yet cancelled, then empties the list.
     */
    public static void cancelCall(List<? extends Call> calls) {
        if (calls == null) {
            return;
        }
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    /**
     * True when this click follows the last accepted one within MIN_CLICK_DELAY_TIME ms, so the
     * caller drops it. Only accepted clicks move the window.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The opposite sense, for opening books: true when the click may go ahead, false when it
     * comes within MIN_CLICK_DELAY_TIME ms of the last one that went ahead.
     */
    public static synchronized boolean readBookFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastReadClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastReadClickTime = now;
        return true;
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more, with scale decimals:
     * sizeFormat(1536, 2) gives "1.50KB", sizeFormat(512, 2) gives "512B".
     */
    public static String sizeFormat(long size, int scale) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal value = new BigDecimal(size);
        BigDecimal kilo = new BigDecimal(1024);
        int unit = -1;
        while (unit < units.length - 1 && value.compareTo(kilo) >= 0) {
            value = value.divide(kilo);
            unit++;
        }
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
