/*
 * Binds the reading-setting screen's auto-read tip text and its two switch images to the activity,
 * and routes both switch clicks to the single onViewClicked(View). Each switch view is kept in its
 * own field so that unbind can detach its listener. unbind then nulls the activity's three view
 * fields, and it may run only once.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserReadSettingActivity_ViewBinding implements Unbinder {
  public UserReadSettingActivity target;
  public View autoReadCheckView;
  public View readLightCheckView;

  @UiThread
  public UserReadSettingActivity_ViewBinding(UserReadSettingActivity target) {
    // Searches from the decor view, so all three ids must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReadSettingActivity_ViewBinding(UserReadSettingActivity target, View source) {
    this.target = target;

    View view;
    target.textViewAutoRead = Utils.findRequiredViewAsType(source, R.id.textView_autoRead, "field 'textViewAutoRead'", TextView.class);
    // If the id is missing, findRequiredView throws with this description in the message instead
    // of returning null.
    view = Utils.findRequiredView(source, R.id.imageView_auto_read_check, "field 'imageViewAutoReadCheck' and method 'onViewClicked'");
    target.imageViewAutoReadCheck = Utils.castView(view, R.id.imageView_auto_read_check, "field 'imageViewAutoReadCheck'", ImageView.class);
    autoReadCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity tell the two switches apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_readLight_check, "field 'imageViewReadLightCheck' and method 'onViewClicked'");
    target.imageViewReadLightCheck = Utils.castView(view, R.id.imageView_readLight_check, "field 'imageViewReadLightCheck'", ImageView.class);
    readLightCheckView = view;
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
    UserReadSettingActivity target = this.target;
    // A repeated unbind fails immediately because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAutoRead = null;
    target.imageViewAutoReadCheck = null;
    target.imageViewReadLightCheck = null;

    // Clearing both listeners releases the activity that the anonymous listeners captured.
    autoReadCheckView.setOnClickListener(null);
    autoReadCheckView = null;
    readLightCheckView.setOnClickListener(null);
    readLightCheckView = null;
  }
}
