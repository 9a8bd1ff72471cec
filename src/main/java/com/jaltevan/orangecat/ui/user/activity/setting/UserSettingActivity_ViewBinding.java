/*
 * Connects UserSettingActivity's single RecyclerView field to its layout in Butter Knife style;
 * unbind clears the field, and calling unbind a second time throws.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  public UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Looks in the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or is not a RecyclerView.
    target.recyclerViewSetting = Utils.findRequiredViewAsType(source, R.id.recyclerView_setting, "field 'recyclerViewSetting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSetting = null;
  }
}
