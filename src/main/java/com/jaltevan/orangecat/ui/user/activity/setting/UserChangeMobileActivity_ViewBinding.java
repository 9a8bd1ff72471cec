/*
 * Connects UserChangeMobileActivity to its layout through ButterKnife's Unbinder. The constructor
 * looks up five views by id under a root view and stores them in the activity's fields. It routes
 * clicks on the send-code and change buttons to onViewClicked. unbind clears all of this and may
 * run only once.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserChangeMobileActivity_ViewBinding implements Unbinder {
  public UserChangeMobileActivity target;

  public View sendCodeView;

  public View changeBtnView;

  @UiThread
  public UserChangeMobileActivity_ViewBinding(UserChangeMobileActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangeMobileActivity_ViewBinding(final UserChangeMobileActivity target, View source) {
    this.target = target;

    target.editTextInputMobile = Utils.findRequiredViewAsType(source, R.id.editText_input_mobile, "field 'editTextInputMobile'", EditText.class);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.textView_sendCode, "field 'textViewSendCode' and method 'onViewClicked'");
    target.textViewSendCode = Utils.castView(view, R.id.textView_sendCode, "field 'textViewSendCode'", TextView.class);
    // Kept so unbind can remove the listener.
    sendCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. This keeps a
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit texts and the voice-code line get no click listener; only the two buttons do.
    target.editTextInputCode = Utils.findRequiredViewAsType(source, R.id.editText_input_code, "field 'editTextInputCode'", EditText.class);
    target.textViewGainFail = Utils.findRequiredViewAsType(source, R.id.textView_gainFail, "field 'textViewGainFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_changeBtn, "field 'textViewChangeBtn' and method 'onViewClicked'");
    target.textViewChangeBtn = Utils.castView(view, R.id.textView_changeBtn, "field 'textViewChangeBtn'", TextView.class);
    changeBtnView = view;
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
    UserChangeMobileActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is held in a local first, so its fields can still be cleared after this field is
    // nulled.
    this.target = null;

    target.editTextInputMobile = null;
    target.textViewSendCode = null;
    target.editTextInputCode = null;
    target.textViewGainFail = null;
    target.textViewChangeBtn = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
  }
}
