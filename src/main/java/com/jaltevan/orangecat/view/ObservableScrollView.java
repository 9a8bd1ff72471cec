/*
 * NestedScrollView that declines to intercept any touch move that is more horizontal than
 * vertical, leaving it to its children, and reports each scroll position change to one optional
 * listener.
 */
package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public OnScollChangedListener onScollChangedListener = null;
    /**
     * Down position in view coordinates, kept so later moves can be measured from it.
     */
    public float mDownPosX = 0;
    public float mDownPosY = 0;

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,200) and a move to (130,210) give deltaX 30 and deltaY 10,
                // so the move is not intercepted; equal deltas fall through to the parent.
                float deltaX = Math.abs(x - mDownPosX);
                float deltaY = Math.abs(y - mDownPosY);
                // 横向滑动时不拦截
                if (deltaX > deltaY) {
                    return false;
                }
                break;
        }
        // All other cases defer to NestedScrollView's own interception decision.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The listener receives the new and previous offsets after the parent has handled the
        // change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setOnScollChangedListener(
            OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    public interface OnScollChangedListener {
        public void onScrollChanged(ObservableScrollView who, int x, int y,
                                    int oldx, int oldy);
    }

}
