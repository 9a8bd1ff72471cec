/*
 * Customises the app bar's scroll behaviour so that a running fling stops as soon as a finger goes
 * down or a new nested scroll starts. While a fling has been seen, nested scroll events are kept
 * from the base behaviour. The two flags are set in a fixed order: onNestedPreScroll sets
 * isFlinging when a non-touch scroll arrives, and onInterceptTouchEvent recomputes
 * shouldBlockNestedScroll from it on each touch. onStopNestedScroll clears both flags. Stopping
 * the fling reaches private fields of an ancestor class by reflection.
 */
package com.jaltevan.orangecat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevan.orangecat.richeditor.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * 自定义behevior，用于停止fling过程
 * <p>
 * 如果在appbarLayout开始快速滑动之后，按下手指，则快速停止appbarLayout当前所有操作
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    public static final String TAG = "CustomAppbarLayoutBehavior";
    /**
     * Equals the nested-scroll type ViewCompat.TYPE_NON_TOUCH, which is what fling-driven
     * scrolling reports.
     */
    public static final int TYPE_FLING = 1;
    public boolean isFlinging;//appbarLayout开始fling
    public boolean shouldBlockNestedScroll;//是否应该快速停止时间向下转发


    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * appbarlayout开始fing滑动
     * 如果此过程中手指按下，停止触摸反馈
     * 1、快速停止fling过程
     * 2、停止事件向下传递
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        LogUtil.d(TAG, "onInterceptTouchEvent:" + child.getTotalScrollRange());
        // Reset on every touch and then set from isFlinging, so blocking holds only for touches
        // that arrive after a fling was recorded and before the next stop.
        shouldBlockNestedScroll = false;
        //如果appbarLayout正在fling过程中，后续事件向下传递，将不处理
        if (isFlinging) {
            shouldBlockNestedScroll = true;
        }

        // Only a finger-down stops the fling; moves and releases go straight to the base
        // behaviour.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {//append layout当前快速滑动期间，如果手指按下，则快速停止
            stopAppbarLayoutFling(child);
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        LogUtil.d(TAG, "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        if (type == TYPE_FLING) {
            isFlinging = true;
        }
        // When blocked, the base never fills consumed, so the scrolling child keeps the whole dy.
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        LogUtil.d(TAG, "onNestedScroll: target:" + target.getClass() + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type + "");
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        LogUtil.d(TAG, "onStartNestedScroll");
        // The fling is stopped before the base decides whether to accept, so a new gesture does
        // not compete with the old fling.
        stopAppbarLayoutFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * 结束滑动，恢复数据
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // Each stop clears both flags, even for a touch-type stop, so the next gesture starts
        // unblocked.
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }

    /**
     * 快速停止appbarLayout正在进行的滑动过程
     */
    private void stopAppbarLayoutFling(AppBarLayout appBarLayout) {
        try {
            // Fields are looked up by name on the class two levels above this one. If either name
            // is absent, NoSuchFieldException is caught and nothing is stopped, because both
            // lookups happen before any change.
            Class<?> clazz = getClass().getSuperclass().getSuperclass();
            Field flingRunnableField = clazz.getDeclaredField("mFlingRunnable");
            Field overScrollerField = clazz.getDeclaredField("mScroller");
            flingRunnableField.setAccessible(true);
            overScrollerField.setAccessible(true);

            Runnable mFlingRunnable = (Runnable) flingRunnableField.get(this);
            OverScroller mScroller = (OverScroller) overScrollerField.get(this);

            // Removing the posted runnable ends the fling's repeated steps, and nulling the field
            // lets the base class see no fling in progress.
            if (mFlingRunnable != null) {
                LogUtil.d(TAG, "存在flingRunnable");
                appBarLayout.removeCallbacks(mFlingRunnable);
                flingRunnableField.set(this, null);
            }
            // abortAnimation finishes the scroller, so no leftover fling motion remains to be
            // read.
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
