package com.jaltevan.orangecat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Showing and hiding the soft keyboard.
 */
public class SoftKeyboardUtils {

    /**
     * Focuses the view and asks for the keyboard on it.
     */
    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view (or of its window when nothing has
     * focus).
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        hideFromWindow(activity, target);
    }

    /**
     * Hides the keyboard that is open on the given view and takes its focus away.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        hideFromWindow(activity, view);
        view.clearFocus();
    }

    /**
     * Hides the keyboard of a dialog's window.
     */
    public static void hideDialogSoftKeyboard(Context context, Dialog dialog) {
        if (context == null || dialog == null) {
            return;
        }
        View focus = dialog.getCurrentFocus();
        Window window = dialog.getWindow();
        View target = focus != null ? focus : (window != null ? window.getDecorView() : null);
        if (target != null) {
            hideFromWindow(context, target);
        }
    }

    private static void hideFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
