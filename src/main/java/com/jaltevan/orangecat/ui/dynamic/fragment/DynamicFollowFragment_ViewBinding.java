/*
 * Binds the fragment's five view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails at bind time if a view is
 * missing or has another type, so the layout must contain all five ids. After unbind the
 * fragment's view fields are null, which is why the fragment's callbacks null-check them before
 * use.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.ObservableScrollView;

public class DynamicFollowFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
     */
    public DynamicFollowFragment target;

    @UiThread
    public DynamicFollowFragment_ViewBinding(DynamicFollowFragment target, View source) {
        this.target = target;
        target.recyclerViewFollowHead = Utils.findRequiredViewAsType(source, R.id.recyclerView_followHead, "field 'recyclerViewFollowHead'", RecyclerView.class);
        target.recyclerViewFollow = Utils.findRequiredViewAsType(source, R.id.recyclerView_follow, "field 'recyclerViewFollow'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.CustomEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
        target.scrollViewFollow = Utils.findRequiredViewAsType(source, R.id.scrollView_follow, "field 'scrollViewFollow'", ObservableScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DynamicFollowFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewFollowHead = null;
        target.recyclerViewFollow = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;
        target.scrollViewFollow = null;
    }
}
