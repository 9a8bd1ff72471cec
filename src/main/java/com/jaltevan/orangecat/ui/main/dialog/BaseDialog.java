package com.jaltevan.orangecat.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Centred dialog whose content a subclass builds in onCreateView (called once, when the dialog is
 * first shown) and wires in setUiBeforShow (called before each show). The window is transparent
 * and dims what is behind; an entrance set with showAnim plays each time the dialog shows.
 *
 * @param <T> the subclass, so that showAnim can be chained
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public Context mContext;
    private DoubleSelectAnimation mShowAnim;
    private View mContentView;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Builds the content of the dialog.
     */
    public abstract View onCreateView();

    /**
     * Sets texts and listeners; runs before every show, after onCreateView.
     */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T showAnim(DoubleSelectAnimation animation) {
        mShowAnim = animation;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.start(mContentView);
        }
    }

    @Override
    public void dismiss() {
        if (mShowAnim != null) {
            mShowAnim.cancel();
        }
        super.dismiss();
    }
}
