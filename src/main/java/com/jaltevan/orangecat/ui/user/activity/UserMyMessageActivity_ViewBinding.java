/*
 * Looks up the views of UserMyMessageActivity inside a source view, stores them in the activity's
 * fields, and sends clicks on the four tab texts to the activity's onViewClicked through debounced
 * listeners. Each clicked tab view is also kept in a field of this binding, so unbind can still
 * detach its listener after the activity's references are gone. A binding is used once: the
 * constructor binds, and unbind clears every field the constructor set and then refuses a second
 * call. The layout has to be inflated before construction, because a missing id throws.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * Binds the four unread dots, the four tab titles and the pager of UserMyMessageActivity, and
 * routes every tab click to onViewClicked.
 */
public class UserMyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  public UserMyMessageActivity target;

  /**
   * These four fields hold the tab views independently of the activity's fields, so their
   * listeners can still be removed after the activity's references are nulled.
   */
  public View viewMessage;

  public View viewLikes;

  public View viewReward;

  public View viewNotice;

  @UiThread
  public UserMyMessageActivity_ViewBinding(UserMyMessageActivity target) {
    // Views are looked up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyMessageActivity_ViewBinding(final UserMyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in the message.
    target.imageViewMsgPoint1 = Utils.findRequiredViewAsType(source, R.id.imageView_msgPoint1, "field 'imageViewMsgPoint1'", ImageView.class);
    target.imageViewMsgPoint2 = Utils.findRequiredViewAsType(source, R.id.imageView_msgPoint2, "field 'imageViewMsgPoint2'", ImageView.class);
    target.imageViewMsgPoint3 = Utils.findRequiredViewAsType(source, R.id.imageView_msgPoint3, "field 'imageViewMsgPoint3'", ImageView.class);
    target.imageViewMsgPoint4 = Utils.findRequiredViewAsType(source, R.id.imageView_msgPoint4, "field 'imageViewMsgPoint4'", ImageView.class);
    // The view is found once as a plain View, cast to TextView for the activity field and kept for
    // the listener. All four tabs share one target method, so onViewClicked receives the clicked
    // view and must tell the tabs apart itself.
    view = Utils.findRequiredView(source, R.id.textView_message, "field 'textViewMessage' and method 'onViewClicked'");
    target.textViewMessage = Utils.castView(view, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    viewMessage = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_likes, "field 'textViewLikes' and method 'onViewClicked'");
    target.textViewLikes = Utils.castView(view, R.id.textView_likes, "field 'textViewLikes'", TextView.class);
    viewLikes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_reward, "field 'textViewReward' and method 'onViewClicked'");
    target.textViewReward = Utils.castView(view, R.id.textView_reward, "field 'textViewReward'", TextView.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_notice, "field 'textViewNotice' and method 'onViewClicked'");
    target.textViewNotice = Utils.castView(view, R.id.textView_notice, "field 'textViewNotice'", TextView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener here; only its reference is stored.
    target.viewPagerMyMessage = Utils.findRequiredViewAsType(source, R.id.viewPager_my_message, "field 'viewPagerMyMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is set to
    // null.
    UserMyMessageActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be collected with the layout; the activity must not use them
    // after unbind.
    target.imageViewMsgPoint1 = null;
    target.imageViewMsgPoint2 = null;
    target.imageViewMsgPoint3 = null;
    target.imageViewMsgPoint4 = null;
    target.textViewMessage = null;
    target.textViewLikes = null;
    target.textViewReward = null;
    target.textViewNotice = null;
    target.viewPagerMyMessage = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewLikes.setOnClickListener(null);
    viewLikes = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}
