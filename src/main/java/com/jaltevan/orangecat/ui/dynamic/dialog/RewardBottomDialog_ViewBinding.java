/*
 * Connects RewardBottomDialog to its inflated layout. The constructor looks up four views and
 * assigns them to the dialog's fields. It then gives each of the four buttons a debouncing click
 * listener that forwards the tapped view to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and may run only once.
 */
package com.jaltevan.orangecat.ui.dynamic.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class RewardBottomDialog_ViewBinding implements Unbinder {
  public RewardBottomDialog target;

  public View chargeBtnView;

  public View rewardBtnView;

  public View reducePicView;

  public View addPicView;

  @UiThread
  public RewardBottomDialog_ViewBinding(final RewardBottomDialog target, View source) {
    this.target = target;

    // One local is reused for every button, and each button is also kept in a field so unbind can
    // detach its listener.
    View view;
    // Each required lookup fails if its id is missing from the layout; the string argument names
    // the field or method in that error.
    target.recyclerViewRewardList = Utils.findRequiredViewAsType(source, R.id.recyclerView_rewardList, "field 'recyclerViewRewardList'", RecyclerView.class);
    target.textViewRewardNum = Utils.findRequiredViewAsType(source, R.id.textView_rewardNum, "field 'textViewRewardNum'", TextView.class);
    target.textViewBalanceMb = Utils.findRequiredViewAsType(source, R.id.textView_balanceMb, "field 'textViewBalanceMb'", TextView.class);
    target.textViewBalanceJq = Utils.findRequiredViewAsType(source, R.id.textView_balanceJq, "field 'textViewBalanceJq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_chargeBtn, "method 'onViewClicked'");
    chargeBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on the reward button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rewardBtn, "method 'onViewClicked'");
    rewardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_reducePic, "method 'onViewClicked'");
    reducePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_addPic, "method 'onViewClicked'");
    addPicView = view;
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
    RewardBottomDialog target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewRewardList = null;
    target.textViewRewardNum = null;
    target.textViewBalanceMb = null;
    target.textViewBalanceJq = null;

    // Listeners are removed before the references are dropped, so the views keep no callback into
    // the dialog.
    chargeBtnView.setOnClickListener(null);
    chargeBtnView = null;
    rewardBtnView.setOnClickListener(null);
    rewardBtnView = null;
    reducePicView.setOnClickListener(null);
    reducePicView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
  }
}
