package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * Binds the five views UserIllustrationCenterActivity keeps in fields and wires all seven clickable
 * views of the shared work-centre layout to the single onViewClicked handler.
 */
public class UserIllustrationCenterActivity_ViewBinding implements Unbinder {
  public UserIllustrationCenterActivity target;

  public View viewWorkTitle1;

  public View viewWorkCreatBtn;

  public View viewWorkIcon2;

  public View viewWorkTitle2;

  public View viewWorkIcon1;

  public View viewWorkIcon3;

  public View viewWorkTitle3;

  @UiThread
  public UserIllustrationCenterActivity_ViewBinding(UserIllustrationCenterActivity target) {
    // Views are looked up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIllustrationCenterActivity_ViewBinding(final UserIllustrationCenterActivity target, View source) {
    this.target = target;

    View view;
    // The tips text is only bound. The other four fields are also click targets; the first icon
    // and the third entry have no field and are looked up only to attach the listener.
    target.textViewWorkTips = Utils.findRequiredViewAsType(source, R.id.textView_workTips, "field 'textViewWorkTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_workTitle1, "field 'textViewWorkTitle1' and method 'onViewClicked'");
    target.textViewWorkTitle1 = Utils.castView(view, R.id.textView_workTitle1, "field 'textViewWorkTitle1'", TextView.class);
    viewWorkTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workCreatBtn, "field 'textViewWorkCreatBtn' and method 'onViewClicked'");
    target.textViewWorkCreatBtn = Utils.castView(view, R.id.textView_workCreatBtn, "field 'textViewWorkCreatBtn'", TextView.class);
    viewWorkCreatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_workIcon2, "field 'imageViewWorkIcon2' and method 'onViewClicked'");
    target.imageViewWorkIcon2 = Utils.castView(view, R.id.imageView_workIcon2, "field 'imageViewWorkIcon2'", ImageView.class);
    viewWorkIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workTitle2, "field 'textViewWorkTitle2' and method 'onViewClicked'");
    target.textViewWorkTitle2 = Utils.castView(view, R.id.textView_workTitle2, "field 'textViewWorkTitle2'", TextView.class);
    viewWorkTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_workIcon1, "method 'onViewClicked'");
    viewWorkIcon1 = view;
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
    view = Utils.findRequiredView(source, R.id.textView_workTitle3, "method 'onViewClicked'");
    viewWorkTitle3 = view;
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
    UserIllustrationCenterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWorkTips = null;
    target.textViewWorkTitle1 = null;
    target.textViewWorkCreatBtn = null;
    target.imageViewWorkIcon2 = null;
    target.textViewWorkTitle2 = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewWorkTitle1.setOnClickListener(null);
    viewWorkTitle1 = null;
    viewWorkCreatBtn.setOnClickListener(null);
    viewWorkCreatBtn = null;
    viewWorkIcon2.setOnClickListener(null);
    viewWorkIcon2 = null;
    viewWorkTitle2.setOnClickListener(null);
    viewWorkTitle2 = null;
    viewWorkIcon1.setOnClickListener(null);
    viewWorkIcon1 = null;
    viewWorkIcon3.setOnClickListener(null);
    viewWorkIcon3 = null;
    viewWorkTitle3.setOnClickListener(null);
    viewWorkTitle3 = null;
  }
}
