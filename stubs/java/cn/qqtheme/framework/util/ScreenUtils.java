// Stand-in for AndroidPicker's ScreenUtils: the screen width in pixels, under the name the app
// calls (getScreenWidth).
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
