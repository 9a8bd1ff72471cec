package com.jaltevan.orangecat.view;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch listener that tells a single tap from a double tap. A tap is reported as oneClick
 * once the double-tap time has passed without a second tap; a second tap within that time is
 * reported as doubleClick instead. The listener consumes the touches of its view.
 */
public class SingleDoubleClickListener implements View.OnTouchListener {

    public interface MyClickCallBack {
        void oneClick(View view);

        void doubleClick(View view);
    }

    public MyClickCallBack mCallBack;
    public int mClickCount = 0;
    public final long mTimeout = ViewConfiguration.getDoubleTapTimeout();
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public SingleDoubleClickListener(MyClickCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mClickCount++;
            if (mClickCount == 1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Still one tap when the time is up: a single click.
                        if (mClickCount == 1) {
                            mCallBack.oneClick(v);
                        }
                        mClickCount = 0;
                    }
                }, mTimeout);
            } else if (mClickCount == 2) {
                mHandler.removeCallbacksAndMessages(null);
                mClickCount = 0;
                mCallBack.doubleClick(v);
            }
        }
        return true;
    }
}
