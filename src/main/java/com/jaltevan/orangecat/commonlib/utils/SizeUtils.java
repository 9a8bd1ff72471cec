package com.jaltevan.orangecat.commonlib.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for text sizes.
 */
public class SizeUtils {

    /**
     * sp to whole pixels with the context's font scale, rounded: 18sp at scaled density 3 gives 54.
     */
    public static int sp2px(Context context, float spValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    /**
     * The same for a whole sp value.
     */
    public static int sp2px(Context context, int spValue) {
        return sp2px(context, (float) spValue);
    }
}
