/*
 * Connects UserSafetyVerifyActivity to its layout in Butter Knife style. It finds each required
 * view by id, stores it in the matching activity field, and routes clicks on the send-code and
 * next buttons to onViewClicked. unbind reverses all of this; calling it a second time throws.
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

public class UserSafetyVerifyActivity_ViewBinding implements Unbinder {
  public UserSafetyVerifyActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity field has been cleared.
   */
  public View textViewSendCodeView;

  public View textViewNextBtnView;

  @UiThread
  public UserSafetyVerifyActivity_ViewBinding(UserSafetyVerifyActivity target) {
    // Searches the window's decor view, so the content layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSafetyVerifyActivity_ViewBinding(final UserSafetyVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from the
    // layout or has the wrong type.
    target.textViewOldMobile = Utils.findRequiredViewAsType(source, R.id.textView_oldMobile, "field 'textViewOldMobile'", TextView.class);
    target.editTextInputCode = Utils.findRequiredViewAsType(source, R.id.editText_input_code, "field 'editTextInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_sendCode, "field 'textViewSendCode' and method 'onViewClicked'");
    target.textViewSendCode = Utils.castView(view, R.id.textView_sendCode, "field 'textViewSendCode'", TextView.class);
    // The same view serves both as the bound field and as the click source.
    textViewSendCodeView = view;
    // DebouncingOnClickListener drops extra clicks posted in the same frame, which keeps a double
    // tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewGainFail = Utils.findRequiredViewAsType(source, R.id.textView_gainFail, "field 'textViewGainFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_nextBtn, "field 'textViewNextBtn' and method 'onViewClicked'");
    target.textViewNextBtn = Utils.castView(view, R.id.textView_nextBtn, "field 'textViewNextBtn'", TextView.class);
    textViewNextBtnView = view;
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
    UserSafetyVerifyActivity target = this.target;
    // target is cleared first, so the second and later calls fail here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOldMobile = null;
    target.editTextInputCode = null;
    target.textViewSendCode = null;
    target.textViewGainFail = null;
    target.textViewNextBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    textViewSendCodeView.setOnClickListener(null);
    textViewSendCodeView = null;
    textViewNextBtnView.setOnClickListener(null);
    textViewNextBtnView = null;
  }
}
