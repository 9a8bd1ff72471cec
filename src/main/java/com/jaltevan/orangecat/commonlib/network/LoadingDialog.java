/*
 * Full-screen loading dialog that plays an animated GIF and closes itself after eight seconds.
 * show and dismiss act only while the context is an AppCompatActivity that has not been destroyed,
 * so with any other Context the dialog never appears. show starts the eight-second timer, and
 * dismiss cancels it before closing.
 */
package com.jaltevan.orangecat.commonlib.network;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jaltevan.module_commonlib.R;

/**
 * 请求时全屏显示的加载对话框
 */
@SuppressLint("NewApi")
public class LoadingDialog extends Dialog {
    public Context mContext;
    public ImageView mImageLoading;
    public CountDownTimer countDownTimer;


    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
        init();

    }


    /**
     * 初始化
     */
    private void init() {
        setContentView(R.layout.main_loading_layout);
        mImageLoading = findViewById(R.id.imageview_loading);
        // The GIF is loaded only for a live activity, because Glide refuses to start a load for a
        // destroyed activity.
        if (mContext != null && mContext instanceof AppCompatActivity && !((AppCompatActivity) mContext).isDestroyed() && mImageLoading != null) {
            Glide.with(mContext).asGif().load(R.drawable.main_loading_gif).into(mImageLoading);
        }
        // 8 秒后自动关闭
        countDownTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Calls this class's dismiss, so the automatic close passes the same activity
                // check and also cancels the timer.
                dismiss();
            }
        };
    }


    @Override
    public void dismiss() {
        try {
            // While the activity is destroyed, nothing is closed. Any exception raised while
            // closing is printed rather than thrown to the caller.
            if (mContext != null && mContext instanceof AppCompatActivity && !((AppCompatActivity) mContext).isDestroyed()) {
                mImageLoading.clearAnimation();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                super.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (mContext != null && mContext instanceof AppCompatActivity && !((AppCompatActivity) mContext).isDestroyed()) {
            super.show();
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }

    }
}
