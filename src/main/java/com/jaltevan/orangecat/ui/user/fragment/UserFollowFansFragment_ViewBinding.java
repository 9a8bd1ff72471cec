/*
 * Binds the list, the refresh layout and the empty view of UserFollowFansFragment to its fields
 * from the inflated root view, and unbind sets those fields back to null.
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

public class UserFollowFansFragment_ViewBinding implements Unbinder {
  public UserFollowFansFragment target;

  /**
   * Each lookup throws if its id is missing or the view is of another type, with the field name in
   * the message.
   */
  @UiThread
  public UserFollowFansFragment_ViewBinding(UserFollowFansFragment target, View source) {
    this.target = target;

    target.recyclerViewFollowFragment = Utils.findRequiredViewAsType(source, R.id.recyclerView_follow_fragment, "field 'recyclerViewFollowFragment'", RecyclerView.class);
    target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowFansFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFollowFragment = null;
    target.smartRefreshLayoutBaseList = null;
    target.customEmptyView = null;
  }
}
