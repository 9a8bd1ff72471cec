/*
 * Binds the reward fragment's RecyclerView, MySmartRefreshLayout and CustomEmptyView fields to
 * views found by id under a source view, and nulls them on unbind. Binding happens in the
 * constructor. unbind may run once only.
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

public class DynamicDetailsRewardFragment_ViewBinding implements Unbinder {

    public DynamicDetailsRewardFragment target;

    @UiThread
    public DynamicDetailsRewardFragment_ViewBinding(DynamicDetailsRewardFragment target, View source) {
        this.target = target;

        // The string names the field in the error thrown if the id is missing or the view's class
        // differs.
        target.recyclerViewBaseList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewBaseList'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailsRewardFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewBaseList = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;
    }
}
