/*
 * Connects UserCrashDialog's two buttons to its fields and its onViewClicked handler, and undoes
 * that connection. Both buttons share one handler, so the dialog tells them apart by id. The View
 * fields keep the buttons so unbind can detach their listeners; unbind works once and throws on a
 * second call.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserCrashDialog_ViewBinding implements Unbinder {
  public UserCrashDialog target;

  public View view7f090669;

  public View view7f09066e;

  /**
   * Throws if either button id is missing from source or is not a TextView, naming the affected
   * field in the message.
   */
  @UiThread
  public UserCrashDialog_ViewBinding(UserCrashDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView_wxBtn, "field 'textViewWxBtn' and method 'onViewClicked'");
    target.textViewWxBtn = Utils.castView(view, R.id.textView_wxBtn, "field 'textViewWxBtn'", TextView.class);
    view7f090669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_zfbBtn, "field 'textViewZfbBtn' and method 'onViewClicked'");
    target.textViewZfbBtn = Utils.castView(view, R.id.textView_zfbBtn, "field 'textViewZfbBtn'", TextView.class);
    view7f09066e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first so a repeated call is rejected. Then the dialog's button fields
   * are nulled, and each listener, which holds the dialog, is removed from its view.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCrashDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWxBtn = null;
    target.textViewZfbBtn = null;

    view7f090669.setOnClickListener(null);
    view7f090669 = null;
    view7f09066e.setOnClickListener(null);
    view7f09066e = null;
  }
}
