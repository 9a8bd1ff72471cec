/*
 * Connects the two views UserWorkChapterFragment works with. The constructor looks up the list and
 * the empty view by id in the given root and assigns them to the fragment's fields, and each
 * lookup fails if the view is absent. unbind clears those fields, and it can run only once.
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

public class UserWorkChapterFragment_ViewBinding implements Unbinder {
    public UserWorkChapterFragment target;

    @UiThread
    public UserWorkChapterFragment_ViewBinding(UserWorkChapterFragment target, View source) {
        this.target = target;

        target.recyclerViewWorkChapterFragment = Utils.findRequiredViewAsType(source, R.id.recyclerView_follow_fragment, "field 'recyclerViewWorkChapterFragment'", RecyclerView.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserWorkChapterFragment target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewWorkChapterFragment = null;
        target.customEmptyView = null;
    }
}
