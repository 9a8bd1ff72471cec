package com.jaltevan.orangecat.commonlib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;

/**
 * Screen sizes, unit conversion and showing or hiding views.
 */
public class DisplayUtils {

    /**
     * Sets every non-null view to GONE.
     */
    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Sets every non-null view to VISIBLE.
     */
    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * Width of the display in pixels, as the context's resources see it (it follows rotation).
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * Height of the display in pixels, without the status and navigation bars.
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * dp to whole pixels, rounded: 5dp at density 3 gives 15.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    /**
     * dp to pixels on the system display, for code that has no context at hand.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }
}
