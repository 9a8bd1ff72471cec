/*
 * Keeps the scrolling child's bottom padding equal to the app bar's total scroll range plus its
 * current top, and updates it whenever the app bar moves.
 */
package com.jaltevan.orangecat.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior
        extends AppBarLayout.ScrollingViewBehavior {

    public AppBarLayout appBarLayout;

    /**
     * For example, a scroll range of 200 with the bar scrolled up to top -50 gives a padding of
     * 150.
     */
    private int calculateBottomPadding(AppBarLayout appBarLayout){
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

    public FixScrollingBehavior(){

    }

    public FixScrollingBehavior(Context context, AttributeSet attributeSet2){
        super(context, attributeSet2);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Caches the first dependency, which must be an AppBarLayout or the cast fails.
        if (this.appBarLayout == null) this.appBarLayout = (AppBarLayout) dependency;
        boolean superResult = super.onDependentViewChanged(parent, child, dependency);
        int bottomPadding = this.calculateBottomPadding(this.appBarLayout);
        boolean paddingChanged = this.calculateBottomPadding(this.appBarLayout) != child.getPaddingBottom();
        if (paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
            child.requestLayout();
        }
        // Reports a change when the padding was updated, even if the base behavior saw none.
        return paddingChanged || superResult;
    }

}
