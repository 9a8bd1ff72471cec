/*
 * Connects the sign-in screen's views to the fields of SignInActivity and routes taps on the sign
 * and make-up buttons to onViewClicked. Both buttons are found once, stored on the activity and
 * kept here as well, so unbind can remove their listeners. unbind nulls all six fields and both
 * listeners, and throws if called a second time.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * Binds the streak and card texts, the two lists and the sign and make-up buttons of
 * SignInActivity; both buttons send taps to onViewClicked.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity target;

  public View viewSignBtn;
  public View viewRetroactiveBtn;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view is searched, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.textView_signDayNum = Utils.findRequiredViewAsType(source, R.id.textView_signDayNum, "field 'textView_signDayNum'", TextView.class);
    target.textView_signCard = Utils.findRequiredViewAsType(source, R.id.textView_signCard, "field 'textView_signCard'", TextView.class);
    // One lookup serves both the field and the click routing; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.textView_signBtn, "field 'textView_signBtn' and method 'onViewClicked'");
    target.textView_signBtn = Utils.castView(view, R.id.textView_signBtn, "field 'textView_signBtn'", TextView.class);
    viewSignBtn = view;
    // Debouncing drops rapid repeat taps, so one quick double tap does not send two sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_retroactiveBtn, "field 'textView_retroactiveBtn' and method 'onViewClicked'");
    target.textView_retroactiveBtn = Utils.castView(view, R.id.textView_retroactiveBtn, "field 'textView_retroactiveBtn'", TextView.class);
    viewRetroactiveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are fields only; SignInActivity handles their clicks through its adapters, not
    // through this binding.
    target.recyclerView_signWeek = Utils.findRequiredViewAsType(source, R.id.recyclerView_signWeek, "field 'recyclerView_signWeek'", RecyclerView.class);
    target.recyclerView_continuousSign = Utils.findRequiredViewAsType(source, R.id.recyclerView_continuousSign, "field 'recyclerView_continuousSign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_signDayNum = null;
    target.textView_signCard = null;
    target.textView_signBtn = null;
    target.textView_retroactiveBtn = null;
    target.recyclerView_signWeek = null;
    target.recyclerView_continuousSign = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewRetroactiveBtn.setOnClickListener(null);
    viewRetroactiveBtn = null;
  }
}
