package com.jaltevan.orangecat.ui.readercore.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * Screen measures and brightness for the reader. Sizes come from the common
 * com.jaltevan.orangecat.commonlib.utils.DisplayUtils, which holds the conversion logic.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return com.jaltevan.orangecat.commonlib.utils.DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.jaltevan.orangecat.commonlib.utils.DisplayUtils.getScreenHeight(context);
    }

    /**
     * dp to whole pixels on the system display, rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(com.jaltevan.orangecat.commonlib.utils.DisplayUtils.dpToPx(dp));
    }

    /**
     * Pixels to whole dp with the context's density, rounded: 2400 px at density 3 gives 800.
     */
    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * The same for a whole pixel count.
     */
    public static int px2dip(Context context, int pxValue) {
        return px2dip(context, (float) pxValue);
    }

    /**
     * The system screen brightness, 0 to 255; when the setting cannot be read, the middle value
     * 127.
     */
    public static int getScreenBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 127;
        }
    }
}
