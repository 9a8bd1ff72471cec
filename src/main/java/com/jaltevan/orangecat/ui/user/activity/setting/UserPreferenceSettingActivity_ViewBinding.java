/*
 * Connects the preference-setting screen's layout views to the activity's fields and click
 * handler, and later undoes that link. The constructor looks up each required view in the source
 * tree. It keeps the finish button and the back icon in fields so that unbind can detach their
 * listeners. Both clicks go to the activity's onViewClicked(View). unbind may run only once; after
 * it, the activity's view fields are null.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserPreferenceSettingActivity_ViewBinding implements Unbinder {
  public UserPreferenceSettingActivity target;
  public View finishBtnView;
  public View backView;

  @UiThread
  public UserPreferenceSettingActivity_ViewBinding(UserPreferenceSettingActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreferenceSettingActivity_ViewBinding(UserPreferenceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewPreferenceSetting = Utils.findRequiredViewAsType(source, R.id.recyclerView_preference_setting, "field 'recyclerViewPreferenceSetting'", RecyclerView.class);
    // One lookup serves both the field and the click handler. If the id is missing, ButterKnife
    // throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.textView_finishBtn, "field 'textViewFinishBtn' and method 'onViewClicked'");
    target.textViewFinishBtn = Utils.castView(view, R.id.textView_finishBtn, "field 'textViewFinishBtn'", TextView.class);
    finishBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main looper has
    // re-enabled it, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPreferenceBg = Utils.findRequiredViewAsType(source, R.id.viewPreferenceBg, "field 'viewPreferenceBg'", ImageView.class);
    target.imageviewPreferenceHeadBg = Utils.findRequiredViewAsType(source, R.id.imageview_PreferenceHeadBg, "field 'imageviewPreferenceHeadBg'", ImageView.class);
    // The back icon has no field on the activity; it is held in backView only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    backView = view;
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
    UserPreferenceSettingActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPreferenceSetting = null;
    target.textViewFinishBtn = null;
    target.viewPreferenceBg = null;
    target.imageviewPreferenceHeadBg = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
