/*
 * Touch listener that drags a view sideways within the screen width while keeping its vertical
 * position. On release it either fixes the view where it was dropped or animates it to the nearer
 * screen side, writing the final position into margin layout params so a later layout pass keeps
 * it, and reports taps that moved less than 5dp. The left/top/right/bottom fields carry the
 * position from the move handling into startAutoPull and its animator.
 */
package com.jaltevan.orangecat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.jaltevan.orangecat.commonlib.utils.DisplayUtils;

public class OnDragTouchListener implements View.OnTouchListener {

    public interface OnDraggableClickListener {
        void onDragged(View view, int left, int top);

        void onClick(View view);
    }

    /**
     * Last computed bounds; they persist between gestures, so a release without any move reuses
     * the previous gesture's values.
     */
    public int bottom;
    public int right;
    public int left;
    public int top;

    public float mOriginalX;
    public float mOriginalY;
    // 按下时候和边缘的距离
    public float mDistanceX;
    public float mDistanceY;
    // 屏幕的高度和宽度
    public int mScreenWidth;

    public int mScreenHeight;
    // 是否需要自动靠边
    public boolean hasAutoPullToBorder;
    // 监听器
    public OnDraggableClickListener mListener;

    public OnDragTouchListener() {
    }

    public OnDragTouchListener(boolean hasAutoPullToBorder) {
        super();
        this.hasAutoPullToBorder = hasAutoPullToBorder;
    }

    public boolean isHasAutoPullToBorder() {
        return hasAutoPullToBorder;
    }

    public void setHasAutoPullToBorder(boolean hasAutoPullToBorder) {
        this.hasAutoPullToBorder = hasAutoPullToBorder;
    }

    public OnDraggableClickListener getOnDraggableClickListener() {
        return mListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScreenWidth = v.getResources().getDisplayMetrics().widthPixels;
                mScreenHeight = v.getResources().getDisplayMetrics().heightPixels;
                mOriginalX = event.getRawX();
                mOriginalY = event.getRawY();
                // Finger offset from the view's left edge, so a move keeps the grab point: left 50
                // and raw X 80 give 30, and raw X 200 then puts left at 170.
                mDistanceX = event.getRawX() - v.getLeft();
                mDistanceY = event.getRawY() - v.getTop();
                break;

            case MotionEvent.ACTION_MOVE:
                left = (int) (event.getRawX() - mDistanceX);
                top = v.getTop();
                right = left + v.getWidth();
                bottom = v.getBottom();
                // Clamp to the screen: with width 1080 and a 200-wide view, left 950 gives right
                // 1150, which is pulled back to right 1080 and left 880.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > mScreenWidth) {
                    right = mScreenWidth;
                    left = right - v.getWidth();
                }
                v.layout(left, top, right, bottom);
                break;

            case MotionEvent.ACTION_UP:
                // The view's layout params must be MarginLayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                startAutoPull(v, marginLayoutParams);
                // The tap test runs after the position is committed; onClick fires only when both
                // axes moved under 5dp, while performClick runs on every release.
                if (Math.abs(event.getRawX() - mOriginalX) < DisplayUtils.dip2px(v.getContext(), 5f)
                        && Math.abs(event.getRawY() - mOriginalY) < DisplayUtils.dip2px(v.getContext(), 5f)) {
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
                v.performClick();
                break;

        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }

    private void startAutoPull(final View v, final ViewGroup.MarginLayoutParams params) {
        // Without auto pull the dropped position is kept and onDragged reports it at once.
        if (!hasAutoPullToBorder) {
            v.layout(left, top, right, bottom);
            params.setMargins(left, top, 0, 0);
            v.setLayoutParams(params);
            if (mListener != null) {
                mListener.onDragged(v, left, top);
            }
            return;
        }
        // 靠边用的估值动画
        float end = (left + v.getWidth() / 2) >= (mScreenWidth / 2) ? (mScreenWidth - v.getWidth()) : 0;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(left, end);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            // Each frame moves the view and rewrites the margins so a relayout keeps the animated
            // position.
            left = (int) ((float) (animation.getAnimatedValue()));
            right = left + v.getWidth();
            v.layout(left, top, right, bottom);
            params.setMargins(left, top, 0, 0);
            v.setLayoutParams(params);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (mListener != null) {
                    // Reports the target end value rather than the last frame's left.
                    mListener.onDragged(v, (int) end, top);
                }
            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    public void setOnDraggableClickListener(OnDraggableClickListener listener) {
        this.mListener = listener;
    }
}
