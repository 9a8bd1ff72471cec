/*
 * Connects UserWalletRecordActivity to its layout: it finds the three title views and the pager by
 * ID, stores them in the activity's fields, and sends clicks on the three titles to onViewClicked.
 * The title views are also kept here so that unbind can detach their listeners and drop every
 * reference. After unbind the binding cannot be used again.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserWalletRecordActivity_ViewBinding implements Unbinder {
  public UserWalletRecordActivity target;

  public View viewCharge;

  public View viewConsume;

  public View viewReward;

  @UiThread
  public UserWalletRecordActivity_ViewBinding(UserWalletRecordActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletRecordActivity_ViewBinding(final UserWalletRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.textView_dynamic, "field 'textViewCharge' and method 'onViewClicked'");
    target.textViewCharge = Utils.castView(view, R.id.textView_dynamic, "field 'textViewCharge'", TextView.class);
    viewCharge = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_work, "field 'textViewConsume' and method 'onViewClicked'");
    target.textViewConsume = Utils.castView(view, R.id.textView_work, "field 'textViewConsume'", TextView.class);
    viewConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_illustrtion, "field 'textViewReward' and method 'onViewClicked'");
    target.textViewReward = Utils.castView(view, R.id.textView_illustrtion, "field 'textViewReward'", TextView.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerUserWalletRecord = Utils.findRequiredViewAsType(source, R.id.viewPager_user_wallet_record, "field 'viewPagerUserWalletRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWalletRecordActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCharge = null;
    target.textViewConsume = null;
    target.textViewReward = null;
    target.viewPagerUserWalletRecord = null;

    // Listeners are removed so the views no longer hold the inner classes that refer to the
    // activity.
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewConsume.setOnClickListener(null);
    viewConsume = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
  }
}
