// Stand-in for AndroidPicker's ScreenUtils: the screen width in pixels, under both names the app
// calls (b and getScreenWidth).
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return b(context);
    }
}
