/*
 * Binds UserBookShelfEditActivity's views by resource id and routes clicks on four of them to its
 * onViewClicked. The constructor stores each found view in a target field, and each clickable view
 * also in a view7f... field, so that unbind can later detach every listener and null every
 * reference. unbind may run only once.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserBookShelfEditActivity_ViewBinding implements Unbinder {
  public UserBookShelfEditActivity target;

  public View view7f0904fa;

  public View view7f090568;

  public View view7f0901fe;

  public View view7f090529;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  @UiThread
  public UserBookShelfEditActivity_ViewBinding(UserBookShelfEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBookShelfEditActivity_ViewBinding(final UserBookShelfEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is absent from the layout, so a layout
    // missing any of these views cannot be bound.
    target.recyclerViewBookShelfEdit = Utils.findRequiredViewAsType(source, R.id.recyclerView_bookShelfEdit, "field 'recyclerViewBookShelfEdit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_allText, "field 'textViewAllText' and method 'onViewClicked'");
    target.textViewAllText = Utils.castView(view, R.id.textView_allText, "field 'textViewAllText'", TextView.class);
    view7f0904fa = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewBookEditTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookEditTitle, "field 'textViewBookEditTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_delText, "field 'textViewDelText' and method 'onViewClicked'");
    target.textViewDelText = Utils.castView(view, R.id.textView_delText, "field 'textViewDelText'", TextView.class);
    view7f090568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and cancel button have no field in the activity; they are found only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_cancleBtn, "method 'onViewClicked'");
    view7f090529 = view;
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
    UserBookShelfEditActivity target = this.target;
    // A second call fails instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBookShelfEdit = null;
    target.textViewAllText = null;
    target.textViewBookEditTitle = null;
    target.textViewDelText = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
  }
}
