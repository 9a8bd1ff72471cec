/*
 * Shows, hides or makes invisible any number of views through one shared instance, and can give
 * several views one click listener. For a view whose parent is a ConstraintLayout, the visibility
 * change goes through a ConstraintSet cloned from that parent and applied back, so the parent's
 * stored constraint state carries the new visibility. Any other view gets View.setVisibility
 * directly. The change methods return the same instance so calls can be chained, and a null array
 * or null entries are skipped rather than failing.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * （视图）View 显示隐藏的工具类
 */
public class ViewGoneAndShowUtils {
    /**
     * 获取实例
     */
    public static ViewGoneAndShowUtils getInstance() {
        // The holder class is only initialized on first access, so the JVM's class-initialization
        // rules create the single instance lazily and once.
        return ViewGoneAndShowUtils.ViewGoneAndShowUtilsHolder.viewGoneAndShowUtils;
    }

    public static class ViewGoneAndShowUtilsHolder {
        public static final ViewGoneAndShowUtils viewGoneAndShowUtils = new ViewGoneAndShowUtils();
    }

    /**
     * Private so that the holder field stays the only instance.
     */
    private ViewGoneAndShowUtils() {
    }

    //隐藏视图
    public ViewGoneAndShowUtils gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    ViewParent viewParent = view.getParent();
                    if (viewParent instanceof ConstraintLayout) {
                        // Cloning copies every child of the parent into the set; if any step
                        // throws, for example ConstraintSet.clone rejecting a child without an id,
                        // the catch falls back to a plain setVisibility so the view is still
                        // hidden.
                        try {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone((ConstraintLayout) viewParent);
                            constraintSet.setVisibility(view.getId(), ConstraintSet.GONE);
                            constraintSet.applyTo((ConstraintLayout) viewParent);
                        } catch (Exception e) {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
        return this;
    }

    //透明视图
    public ViewGoneAndShowUtils invisible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    ViewParent viewParent = view.getParent();
                    // Same ConstraintSet route as gone, but INVISIBLE keeps the view's space in
                    // the layout while GONE removes it.
                    if (viewParent instanceof ConstraintLayout) {
                        try {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone((ConstraintLayout) viewParent);
                            constraintSet.setVisibility(view.getId(), ConstraintSet.INVISIBLE);
                            constraintSet.applyTo((ConstraintLayout) viewParent);
                        } catch (Exception e) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return this;
    }

    //判断视图是否隐藏
    public boolean isGone(View view) {
        if (view != null) {
            // A view set to INVISIBLE makes both isGone and isVisible return false, and a null
            // view also gives false.
            return view.getVisibility() == View.GONE;
        } else {
            return false;
        }
    }

    //判断视图是否展示
    public boolean isVisible(View view) {

        if (view != null) {
            return view.getVisibility() == View.VISIBLE;
        } else {
            return false;
        }
    }

    //展示视图
    public ViewGoneAndShowUtils visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {

                if (view != null) {
                    ViewParent viewParent = view.getParent();
                    if (viewParent instanceof ConstraintLayout) {
                        try {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone((ConstraintLayout) viewParent);
                            constraintSet.setVisibility(view.getId(), ConstraintSet.VISIBLE);
                            constraintSet.applyTo((ConstraintLayout) viewParent);
                        } catch (Exception e) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Gives every non-null view the same listener; a null listener is passed on as it is.
     */
    public void setOnClickListener(View.OnClickListener onClickListener, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) view.setOnClickListener(onClickListener);
            }
        }
    }
}
