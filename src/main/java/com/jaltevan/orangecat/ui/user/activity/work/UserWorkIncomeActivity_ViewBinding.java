/*
 * Wires UserWorkIncomeActivity to its layout: it looks up two text views into the activity's
 * fields and sends clicks on three views to its single onViewClicked handler. unbind undoes all of
 * this. The constructor needs the activity's content view to already exist, and unbind may run
 * only once; a second call throws.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserWorkIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. It is set to null there, which is also
   * how a repeated unbind is detected.
   */
  public UserWorkIncomeActivity target;

  /**
   * Each clickable view is kept only so that unbind can later detach its listener.
   */
  public View view7f09052a;

  public View view7f0903ef;

  public View view7f09040b;

  @UiThread
  public UserWorkIncomeActivity_ViewBinding(UserWorkIncomeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkIncomeActivity_ViewBinding(final UserWorkIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.textViewRewardTips = Utils.findRequiredViewAsType(source, R.id.textView_rewardTips, "field 'textViewRewardTips'", TextView.class);
    target.textViewAccountNum = Utils.findRequiredViewAsType(source, R.id.textView_accountNum, "field 'textViewAccountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_cashBtn, "method 'onViewClicked'");
    view7f09052a = view;
    // Debounced, so a quick double tap on the cash button does not call onViewClicked twice. All
    // three views share that one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_accountDetails, "method 'onViewClicked'");
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_rewardDetails, "method 'onViewClicked'");
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWorkIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRewardTips = null;
    target.textViewAccountNum = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
  }
}
