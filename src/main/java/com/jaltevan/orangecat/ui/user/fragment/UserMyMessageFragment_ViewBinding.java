/*
 * ButterKnife binding that fills the fragment's three @BindView fields from the inflated view in
 * its constructor and sets them back to null in unbind. The constructor is marked to run on the UI
 * thread, and each binding can be unbound only once.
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

public class UserMyMessageFragment_ViewBinding implements Unbinder {
  public UserMyMessageFragment target;

  @UiThread
  public UserMyMessageFragment_ViewBinding(UserMyMessageFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, with the field name in the
    // message.
    target.recyclerViewBaseList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewBaseList'", RecyclerView.class);
    target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMyMessageFragment target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on smartRefreshLayoutBaseList rely on this clearing when a reply
    // arrives late.
    target.recyclerViewBaseList = null;
    target.smartRefreshLayoutBaseList = null;
    target.customEmptyView = null;
  }
}
