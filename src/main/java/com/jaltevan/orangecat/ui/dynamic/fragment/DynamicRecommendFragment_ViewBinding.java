/*
 * Sets the fragment's three view fields from views found by id under the given root view, and
 * clears them again on unbind. unbind works once: it drops the stored target, so a second call
 * throws IllegalStateException.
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

public class DynamicRecommendFragment_ViewBinding implements Unbinder {
    public DynamicRecommendFragment target;

    @UiThread
    public DynamicRecommendFragment_ViewBinding(DynamicRecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the id is missing or has another type, so
        // the layout must contain all three views.
        target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewRecommend'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DynamicRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewRecommend = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;
    }
}
