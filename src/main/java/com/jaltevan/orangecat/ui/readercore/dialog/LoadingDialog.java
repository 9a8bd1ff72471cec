/*
 * The dialog builds its whole view in code when first created, so nothing depends on a layout
 * resource. show and dismiss are overridden to check the owning activity first, so a late call
 * from a finished screen does nothing or fails quietly instead of throwing.
 */
package com.jaltevan.orangecat.ui.readercore.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Waiting dialog of the reader: a spinner with the tip given at creation under it, on a dark
 * rounded box. Back closes it; a touch outside does not. It is not shown for an activity that is
 * finishing or gone.
 */
public class LoadingDialog extends Dialog {

    private final String mTip;

    public LoadingDialog(@NonNull Context context, String tip) {
        super(context);
        mTip = tip;
        // Only outside touches are blocked; cancellable is left at its default, which is why Back
        // still closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background hides the default dialog frame, leaving only the
            // rounded box visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    private View buildContent() {
        Context context = getContext();
        int padding = dp(20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        // The colour is about 80% opaque black, so the reader shows faintly through the box.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        // With a null or empty tip, the box holds just the spinner.
        if (!TextUtils.isEmpty(mTip)) {
            TextView tip = new TextView(context);
            tip.setText(mTip);
            tip.setTextColor(Color.WHITE);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tip.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(12);
            box.addView(tip, params);
        }
        return box;
    }

    private int dp(int value) {
        // The value is scaled by screen density and truncated to whole pixels: 20 dp at density
        // 2.0 gives 40 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private boolean ownerAlive() {
        Activity activity = com.jaltevan.orangecat.ui.readercore.utils.Utils.getActivity(getContext());
        // A context with no activity behind it gives null and counts as alive, so such dialogs
        // still show.
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    @Override
    public void show() {
        if (ownerAlive()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // A dialog still showing is dismissed even after its activity finishes, so it does not
        // linger. The catch absorbs the IllegalArgumentException thrown when the window is already
        // detached.
        if (ownerAlive() || isShowing()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already removed together with its activity.
            }
        }
    }
}
