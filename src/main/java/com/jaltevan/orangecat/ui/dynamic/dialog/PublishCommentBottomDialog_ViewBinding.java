/*
 * Connects the comment dialog's views to its fields. The constructor finds the comment input
 * inside the given source view and sets it on the dialog. It also finds the send view and routes
 * its taps through a debouncing listener to the dialog's onViewClicked. unbind undoes both steps.
 */
package com.jaltevan.orangecat.ui.dynamic.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

/**
 * Binds the input of PublishCommentBottomDialog; the send button calls onViewClicked.
 */
public class PublishCommentBottomDialog_ViewBinding implements Unbinder {
  public PublishCommentBottomDialog target;

  public View viewPublishSend;

  @UiThread
  public PublishCommentBottomDialog_ViewBinding(final PublishCommentBottomDialog target, View source) {
    this.target = target;

    View view;
    // Only the input gets a field; the send view is kept here just so unbind can detach its
    // listener.
    target.editTextPublishComment = Utils.findRequiredViewAsType(source, R.id.editText_publishComment, "field 'editTextPublishComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_publishSend, "method 'onViewClicked'");
    viewPublishSend = view;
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
    PublishCommentBottomDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPublishComment = null;

    // The anonymous listener holds the dialog through target, so it is removed along with the
    // field.
    viewPublishSend.setOnClickListener(null);
    viewPublishSend = null;
  }
}
