/*
 * Binds the comment fragment's list, refresh layout and empty-view fields to the views with
 * matching ids under a source view, and nulls them again in unbind. The constructor fills the
 * fields at once. unbind works only once, because it drops the target reference before clearing.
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

public class DynamicDetailsCommentFragment_ViewBinding implements Unbinder {

    public DynamicDetailsCommentFragment target;

    @UiThread
    public DynamicDetailsCommentFragment_ViewBinding(DynamicDetailsCommentFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is absent or the view is
        // not of the given class.
        target.recyclerViewBaseList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewBaseList'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailsCommentFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewBaseList = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;
    }
}
