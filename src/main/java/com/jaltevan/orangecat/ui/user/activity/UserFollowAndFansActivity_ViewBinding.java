/*
 * Binds the activity's views from a root view, using Butter Knife. Each view is looked up by id
 * and stored in a field of the target activity. The follow count, fans count and username-delete
 * views also get a debouncing click listener that forwards to target.onViewClicked, and they are
 * kept here so unbind can detach those listeners. unbind clears the target's fields and this
 * binding's own references, and works only once.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserFollowAndFansActivity_ViewBinding implements Unbinder {
  public UserFollowAndFansActivity target;

  public View followNumView;

  public View fansNumView;

  public View inputUsernameDelView;

  @UiThread
  public UserFollowAndFansActivity_ViewBinding(UserFollowAndFansActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFollowAndFansActivity_ViewBinding(final UserFollowAndFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.textView_followNum, "field 'textViewFollowNum' and method 'onViewClicked'");
    target.textViewFollowNum = Utils.castView(view, R.id.textView_followNum, "field 'textViewFollowNum'", TextView.class);
    followNumView = view;
    // All three listeners forward to the same onViewClicked, which must tell the clicked views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_fansNum, "field 'textViewFansNum' and method 'onViewClicked'");
    target.textViewFansNum = Utils.castView(view, R.id.textView_fansNum, "field 'textViewFansNum'", TextView.class);
    fansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text and view pager get no listener, so no view reference is kept for them.
    target.editTextInputUserName = Utils.findRequiredViewAsType(source, R.id.editText_input_userName, "field 'editTextInputUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageView_input_username_del, "field 'imageViewInputUsernameDel' and method 'onViewClicked'");
    target.imageViewInputUsernameDel = Utils.castView(view, R.id.imageView_input_username_del, "field 'imageViewInputUsernameDel'", ImageView.class);
    inputUsernameDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerFollowFansHome = Utils.findRequiredViewAsType(source, R.id.viewPager_follow_fansHome, "field 'viewPagerFollowFansHome'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowAndFansActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewFollowNum = null;
    target.textViewFansNum = null;
    target.editTextInputUserName = null;
    target.imageViewInputUsernameDel = null;
    target.viewPagerFollowFansHome = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    followNumView.setOnClickListener(null);
    followNumView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    inputUsernameDelView.setOnClickListener(null);
    inputUsernameDelView = null;
  }
}
