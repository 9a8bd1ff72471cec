package com.jaltevan.orangecat.ui.readercore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Collection;

/**
 * Helpers of the reader.
 */
public class Utils {

    /**
     * The activity behind a context, unwrapping ContextWrappers (e.g. a view's themed context);
     * null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return com.jaltevan.orangecat.commonlib.utils.Utils.isEmptyList(list);
    }
}
