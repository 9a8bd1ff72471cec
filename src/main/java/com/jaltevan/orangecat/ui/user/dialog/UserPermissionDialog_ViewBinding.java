/*
 * Binds UserPermissionDialog's left and right buttons and its message view into the dialog's
 * fields, and routes both buttons' clicks to its onViewClicked handler. The message view only
 * receives text, so it gets no listener and needs no View field here. unbind nulls the three
 * fields and detaches both listeners, and may be called only once.
 */
package com.jaltevan.orangecat.ui.user.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserPermissionDialog_ViewBinding implements Unbinder {
  public UserPermissionDialog target;

  public View view7f090576;

  public View view7f090577;

  /**
   * Throws at the first id that is missing from source or is not a TextView. Since binding runs
   * inside the dialog's constructor, a layout without these ids makes construction fail.
   */
  @UiThread
  public UserPermissionDialog_ViewBinding(UserPermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView_dialogLeftBtn, "field 'textViewDialogLeftBtn' and method 'onViewClicked'");
    target.textViewDialogLeftBtn = Utils.castView(view, R.id.textView_dialogLeftBtn, "field 'textViewDialogLeftBtn'", TextView.class);
    view7f090576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_dialogRightBtn, "field 'textViewDialogRightBtn' and method 'onViewClicked'");
    target.textViewDialogRightBtn = Utils.castView(view, R.id.textView_dialogRightBtn, "field 'textViewDialogRightBtn'", TextView.class);
    view7f090577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewDialogContent = Utils.findRequiredViewAsType(source, R.id.textView_dialogContent, "field 'textViewDialogContent'", TextView.class);
  }

  /**
   * Clears target first so a second call throws, then nulls the fields and removes each listener,
   * which would otherwise keep the dialog reachable from its buttons.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserPermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDialogLeftBtn = null;
    target.textViewDialogRightBtn = null;
    target.textViewDialogContent = null;

    view7f090576.setOnClickListener(null);
    view7f090576 = null;
    view7f090577.setOnClickListener(null);
    view7f090577 = null;
  }
}
