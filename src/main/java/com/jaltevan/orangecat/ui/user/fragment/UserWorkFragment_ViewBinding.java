/*
 * Connects the three views UserWorkFragment works with: the list, the refresh layout and the empty
 * view. The constructor looks each one up by id in the given root and assigns it to the fragment's
 * field, and each lookup fails if the view is absent. unbind sets those fields to null, so the
 * fragment's null checks on the refresh layout and empty view matter after unbinding. Each binding
 * can be unbound only once.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class UserWorkFragment_ViewBinding implements Unbinder {
    public UserWorkFragment target;

    @UiThread
    public UserWorkFragment_ViewBinding(UserWorkFragment target, View source) {
        this.target = target;

        target.recyclerViewBaseList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewBaseList'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserWorkFragment target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewBaseList = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;
    }
}
