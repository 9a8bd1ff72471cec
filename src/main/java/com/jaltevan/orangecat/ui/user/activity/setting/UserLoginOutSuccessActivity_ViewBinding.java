/*
 * Binds UserLoginOutSuccessActivity's return button to onViewClicked through ButterKnife's
 * Unbinder. The activity receives no view field, only the click route, and unbind removes it.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserLoginOutSuccessActivity_ViewBinding implements Unbinder {
  public UserLoginOutSuccessActivity target;

  public View returnBookBtnView;

  @UiThread
  public UserLoginOutSuccessActivity_ViewBinding(UserLoginOutSuccessActivity target) {
    // The decor view is the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginOutSuccessActivity_ViewBinding(final UserLoginOutSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is needed only for its listener, so it is kept here rather than in the activity.
    view = Utils.findRequiredView(source, R.id.textView_returnBookBtn, "method 'onViewClicked'");
    returnBookBtnView = view;
    // The debouncing listener keeps a double tap from running setLibraryJump twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    returnBookBtnView.setOnClickListener(null);
    returnBookBtnView = null;
  }
}
