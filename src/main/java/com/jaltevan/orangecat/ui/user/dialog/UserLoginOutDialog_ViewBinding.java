/*
 * Routes clicks from the two buttons of UserLoginOutDialog to its onViewClicked handler and
 * removes that routing again in unbind. No fields of the dialog are set, because it declares none.
 * The two View fields exist only so unbind can detach the listeners.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserLoginOutDialog_ViewBinding implements Unbinder {
  public UserLoginOutDialog target;

  public View view7f090577;

  public View view7f090576;

  /**
   * Throws if either button id is absent from source, naming the handler in the message.
   */
  @UiThread
  public UserLoginOutDialog_ViewBinding(UserLoginOutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView_dialogRightBtn, "method 'onViewClicked'");
    view7f090577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_dialogLeftBtn, "method 'onViewClicked'");
    view7f090576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because the first one clears the target at its start.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserLoginOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090577.setOnClickListener(null);
    view7f090577 = null;
    view7f090576.setOnClickListener(null);
    view7f090576 = null;
  }
}
