/*
 * Connects UserAuthenticationActivity to its layout. The constructor finds four views by id,
 * stores them in the activity's fields, and sends clicks on the get-code and submit views to
 * onViewClicked through debouncing listeners. unbind undoes this by nulling the fields and
 * detaching both listeners. The two clickable views are also kept in fields of their own, so
 * unbind can still reach them. A binding can be unbound only once.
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

public class UserAuthenticationActivity_ViewBinding implements Unbinder {
  public UserAuthenticationActivity target;

  public View viewTextViewGetCode;

  public View viewTextViewYzzxBtn;

  @UiThread
  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenticationActivity_ViewBinding(final UserAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewBindMobile = Utils.findRequiredViewAsType(source, R.id.textView_bindMobile, "field 'textViewBindMobile'", TextView.class);
    target.editTextInputCode = Utils.findRequiredViewAsType(source, R.id.editText_input_code, "field 'editTextInputCode'", EditText.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both so a failed lookup says what needed the view.
    view = Utils.findRequiredView(source, R.id.textView_getCode, "field 'textViewGetCode' and method 'onViewClicked'");
    target.textViewGetCode = Utils.castView(view, R.id.textView_getCode, "field 'textViewGetCode'", TextView.class);
    viewTextViewGetCode = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_yzzxBtn, "field 'textViewYzzxBtn' and method 'onViewClicked'");
    target.textViewYzzxBtn = Utils.castView(view, R.id.textView_yzzxBtn, "field 'textViewYzzxBtn'", TextView.class);
    viewTextViewYzzxBtn = view;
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
    UserAuthenticationActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBindMobile = null;
    target.editTextInputCode = null;
    target.textViewGetCode = null;
    target.textViewYzzxBtn = null;

    viewTextViewGetCode.setOnClickListener(null);
    viewTextViewGetCode = null;
    viewTextViewYzzxBtn.setOnClickListener(null);
    viewTextViewYzzxBtn = null;
  }
}
