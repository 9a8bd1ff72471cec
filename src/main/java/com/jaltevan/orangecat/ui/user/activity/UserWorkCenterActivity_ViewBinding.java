/*
 * Connects UserWorkCenterActivity to its layout: it stores the tips view and the first title view
 * in the activity's fields. It also attaches a click listener to all seven clickable views, and
 * each listener calls onViewClicked. Five of those views are found only to receive a listener, and
 * all seven are kept in this object so that unbind can later remove their listeners. unbind clears
 * everything and can succeed only once.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserWorkCenterActivity_ViewBinding implements Unbinder {
  public UserWorkCenterActivity target;

  public View viewWorkTitle1;

  public View viewWorkIcon1;

  public View viewWorkIcon2;

  public View viewWorkIcon3;

  public View viewWorkTitle2;

  public View viewWorkTitle3;

  public View viewWorkCreatBtn;

  @UiThread
  public UserWorkCenterActivity_ViewBinding(UserWorkCenterActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkCenterActivity_ViewBinding(final UserWorkCenterActivity target, View source) {
    this.target = target;

    View view;
    // This view gets no listener; it only fills the field that initView writes the greeting into.
    target.textViewWorkTips = Utils.findRequiredViewAsType(source, R.id.textView_workTips, "field 'textViewWorkTips'", TextView.class);
    // This one view both fills a field and gets a listener, because textViewWorkTitle1 is a bound
    // field and is also listed in @OnClick.
    view = Utils.findRequiredView(source, R.id.textView_workTitle1, "field 'textViewWorkTitle1' and method 'onViewClicked'");
    target.textViewWorkTitle1 = Utils.castView(view, R.id.textView_workTitle1, "field 'textViewWorkTitle1'", TextView.class);
    viewWorkTitle1 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run once
    // more, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not bound as fields are only checked to exist; a missing ID throws with this
    // text.
    view = Utils.findRequiredView(source, R.id.imageView_workIcon1, "method 'onViewClicked'");
    viewWorkIcon1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_workIcon2, "method 'onViewClicked'");
    viewWorkIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_workIcon3, "method 'onViewClicked'");
    viewWorkIcon3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workTitle2, "method 'onViewClicked'");
    viewWorkTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workTitle3, "method 'onViewClicked'");
    viewWorkTitle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workCreatBtn, "method 'onViewClicked'");
    viewWorkCreatBtn = view;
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
    UserWorkCenterActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two field views are cleared on the activity, since the rest were never stored
    // there.
    target.textViewWorkTips = null;
    target.textViewWorkTitle1 = null;

    // Removing each listener stops the views from keeping the activity reachable through them.
    viewWorkTitle1.setOnClickListener(null);
    viewWorkTitle1 = null;
    viewWorkIcon1.setOnClickListener(null);
    viewWorkIcon1 = null;
    viewWorkIcon2.setOnClickListener(null);
    viewWorkIcon2 = null;
    viewWorkIcon3.setOnClickListener(null);
    viewWorkIcon3 = null;
    viewWorkTitle2.setOnClickListener(null);
    viewWorkTitle2 = null;
    viewWorkTitle3.setOnClickListener(null);
    viewWorkTitle3 = null;
    viewWorkCreatBtn.setOnClickListener(null);
    viewWorkCreatBtn = null;
  }
}
