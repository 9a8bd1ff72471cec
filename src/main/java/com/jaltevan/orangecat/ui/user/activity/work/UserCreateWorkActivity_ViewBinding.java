/*
 * Binds the three book-info views of the create-work activity and routes its upload and
 * change-info buttons to onViewClicked. Neither button has a field on the activity, so this
 * binder's two view fields are the only references that unbind can use to remove their listeners.
 * unbind nulls the activity's fields, then clears both listeners, and it throws if it is called
 * again.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;

public class UserCreateWorkActivity_ViewBinding implements Unbinder {
  public UserCreateWorkActivity target;

  public View view7f090647;

  public View view7f090535;

  @UiThread
  public UserCreateWorkActivity_ViewBinding(UserCreateWorkActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCreateWorkActivity_ViewBinding(final UserCreateWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if its view is absent or is not of the given
    // class.
    target.textViewBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookTitle, "field 'textViewBookTitle'", TextView.class);
    target.imageViewBookPic = Utils.findRequiredViewAsType(source, R.id.imageView_bookPic, "field 'imageViewBookPic'", ShapeableImageView.class);
    target.textViewBookDes = Utils.findRequiredViewAsType(source, R.id.textView_bookDes, "field 'textViewBookDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_uploadBtn, "method 'onViewClicked'");
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_changeInfo, "method 'onViewClicked'");
    view7f090535 = view;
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
    UserCreateWorkActivity target = this.target;
    // target is cleared before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBookTitle = null;
    target.imageViewBookPic = null;
    target.textViewBookDes = null;

    // Clearing the listeners releases the captured activity reference held by each button.
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
  }
}
