/*
 * Binds the push-setting screen's master switch image and bottom row container to the activity,
 * and wires the switch click to the activity's no-argument onViewClicked. The switch view is also
 * held in checkView so that unbind can detach its listener after clearing the activity's fields.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserPushSettingActivity_ViewBinding implements Unbinder {
  public UserPushSettingActivity target;
  public View checkView;

  @UiThread
  public UserPushSettingActivity_ViewBinding(UserPushSettingActivity target) {
    // Searches from the decor view, so both ids must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPushSettingActivity_ViewBinding(UserPushSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.imageView_push_setting_check, "field 'imageViewPushSettingCheck' and method 'onViewClicked'");
    target.imageViewPushSettingCheck = Utils.castView(view, R.id.imageView_push_setting_check, "field 'imageViewPushSettingCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because the activity's handler declares no parameter.
        target.onViewClicked();
      }
    });
    target.linearLayoutPushSettingBottomLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_push_setting_bottom_layout, "field 'linearLayoutPushSettingBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPushSettingCheck = null;
    target.linearLayoutPushSettingBottomLayout = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity, so
    // the view no longer keeps the activity reachable.
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
