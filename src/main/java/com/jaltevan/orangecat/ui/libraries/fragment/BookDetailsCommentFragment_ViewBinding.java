/*
 * Binds the fragment's view fields to views found in the given root. The more-comments view is
 * also given a debouncing click listener that forwards to onViewClicked. unbind clears those
 * fields and the listener, and a second call throws.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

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

public class BookDetailsCommentFragment_ViewBinding implements Unbinder {
  public BookDetailsCommentFragment target;

  public View textViewMoreCommentView;

  @UiThread
  public BookDetailsCommentFragment_ViewBinding(final BookDetailsCommentFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewBaseList = Utils.findRequiredViewAsType(source, R.id.recyclerView_baseList, "field 'recyclerViewBaseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_moreComment, "field 'textViewMoreComment' and method 'onViewClicked'");
    target.textViewMoreComment = Utils.castView(view, R.id.textView_moreComment, "field 'textViewMoreComment'", TextView.class);
    // This view is kept here so unbind can remove its click listener after the target field is
    // cleared.
    textViewMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.textViewEmptyView = Utils.findRequiredViewAsType(source, R.id.textView_emptyView, "field 'textViewEmptyView'", TextView.class);
    target.ImageViewEmptyView = Utils.findRequiredViewAsType(source, R.id.ImageView_emptyView, "field 'ImageViewEmptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsCommentFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBaseList = null;
    target.textViewMoreComment = null;
    target.textViewEmptyView = null;
    target.ImageViewEmptyView = null;

    textViewMoreCommentView.setOnClickListener(null);
    textViewMoreCommentView = null;
  }
}
