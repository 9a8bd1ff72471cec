/*
 * Connects the dialog's two button text views and its content view to the annotated fields. It
 * routes clicks on both buttons to onViewClicked through ButterKnife's debouncing listener. The
 * title view is not bound here and is handled by the dialog itself.
 */
package com.jaltevan.orangecat.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class BaseTwoBtnDialog_ViewBinding implements Unbinder {
  public BaseTwoBtnDialog target;

  /**
   * The button views are kept so unbind can detach their click listeners after the fields are
   * cleared.
   */
  public View leftButtonView;

  public View rightButtonView;

  @UiThread
  public BaseTwoBtnDialog_ViewBinding(BaseTwoBtnDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming both the field and the click method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.textView_dialogLeftBtn, "field 'textViewDialogLeftBtn' and method 'onViewClicked'");
    target.textViewDialogLeftBtn = Utils.castView(view, R.id.textView_dialogLeftBtn, "field 'textViewDialogLeftBtn'", TextView.class);
    leftButtonView = view;
    // Wrapping the click in DebouncingOnClickListener keeps rapid repeated taps from each reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_dialogRightBtn, "field 'textViewDialogRightBtn' and method 'onViewClicked'");
    target.textViewDialogRightBtn = Utils.castView(view, R.id.textView_dialogRightBtn, "field 'textViewDialogRightBtn'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewDialogContent = Utils.findRequiredViewAsType(source, R.id.textView_dialogContent, "field 'textViewDialogContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTwoBtnDialog target = this.target;
    // Unbinding twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDialogLeftBtn = null;
    target.textViewDialogRightBtn = null;
    target.textViewDialogContent = null;

    // Removing the listeners lets the button views stop referring back to the dialog.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
