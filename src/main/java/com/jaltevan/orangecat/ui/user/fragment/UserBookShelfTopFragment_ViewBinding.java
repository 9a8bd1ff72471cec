/*
 * Binds the cover, title and description views of UserBookShelfTopFragment to its fields and sends
 * cover clicks to its onViewClicked method. unbind undoes this by clearing the fields and removing
 * the click listener.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;

public class UserBookShelfTopFragment_ViewBinding implements Unbinder {
  public UserBookShelfTopFragment target;

  /**
   * Keeps the cover view after binding so unbind can remove the click listener it was given.
   */
  public View view7f090207;

  @UiThread
  public UserBookShelfTopFragment_ViewBinding(final UserBookShelfTopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the inflated layout, and puts the given field
    // and method description in the error.
    view = Utils.findRequiredView(source, R.id.imageView_bookPic, "field 'imageViewBookPic' and method 'onViewClicked'");
    target.imageViewBookPic = Utils.castView(view, R.id.imageView_bookPic, "field 'imageViewBookPic'", ShapeableImageView.class);
    view7f090207 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap opens
    // the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textViewBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookTitle, "field 'textViewBookTitle'", TextView.class);
    target.textViewBookDes = Utils.findRequiredViewAsType(source, R.id.textView_bookDes, "field 'textViewBookDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBookShelfTopFragment target = this.target;
    // unbind may run only once per binding, and a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBookPic = null;
    target.textViewBookTitle = null;
    target.textViewBookDes = null;

    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
