/*
 * ButterKnife binding that fills the fragment's list, tip text and refresh layout fields from the
 * inflated view in its constructor and sets them to null in unbind. The constructor is marked to
 * run on the UI thread, and each binding can be unbound only once.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jaltevan.orangecat.R;

public class UserWalletRecordFragment_ViewBinding implements Unbinder {
  public UserWalletRecordFragment target;

  @UiThread
  public UserWalletRecordFragment_ViewBinding(UserWalletRecordFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.recyclerViewBaseList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewBaseList'", RecyclerView.class);
    target.textViewShowTips = Utils.findRequiredViewAsType(source, R.id.textView_showTips, "field 'textViewShowTips'", TextView.class);
    target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_recordsConsumption, "field 'smartRefreshLayoutBaseList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWalletRecordFragment target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBaseList = null;
    target.textViewShowTips = null;
    // With this field null, the fragment's reply callbacks skip closing the header or footer.
    target.smartRefreshLayoutBaseList = null;
  }
}
