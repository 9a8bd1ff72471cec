/*
 * Connects UserWorkPersonalInfoActivity to its layout. It fills the activity's view fields from
 * the source view and sends clicks on the right button, gender toggle, agreement text and back
 * button to onViewClicked. Where a view serves both a field and a click, it is found once and then
 * cast to the field's type. unbind clears every field and listener and may be called only once.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserWorkPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null here means the bindings were already cleared, and a further unbind
   * throws.
   */
  public UserWorkPersonalInfoActivity target;

  /**
   * The four click targets, held only so that unbind can remove their listeners.
   */
  public View view7f090618;

  public View view7f0905bc;

  public View view7f090671;

  public View view7f0901fe;

  @UiThread
  public UserWorkPersonalInfoActivity_ViewBinding(UserWorkPersonalInfoActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkPersonalInfoActivity_ViewBinding(final UserWorkPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Found once without a type and then cast, because the same view both fills textViewRightBtn
    // and gets a click listener. A missing view or a wrong type fails here, and the message uses
    // the given description.
    view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
    target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
    view7f090618 = view;
    // Debounced, so a double tap on the right button does not send the profile request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextInputRealName = Utils.findRequiredViewAsType(source, R.id.editText_input_realName, "field 'editTextInputRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_male, "field 'textViewMale' and method 'onViewClicked'");
    // Cast to ImageView, which is the declared type of the target field.
    target.textViewMale = Utils.castView(view, R.id.textView_male, "field 'textViewMale'", ImageView.class);
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextInputMobile = Utils.findRequiredViewAsType(source, R.id.editText_input_mobile, "field 'editTextInputMobile'", EditText.class);
    target.editTextInputEmail = Utils.findRequiredViewAsType(source, R.id.editText_input_email, "field 'editTextInputEmail'", EditText.class);
    target.editTextInputQq = Utils.findRequiredViewAsType(source, R.id.editText_input_qq, "field 'editTextInputQq'", EditText.class);
    target.editTextInputAddress = Utils.findRequiredViewAsType(source, R.id.editText_input_address, "field 'editTextInputAddress'", EditText.class);
    target.editTextInputDes = Utils.findRequiredViewAsType(source, R.id.editText_input_des, "field 'editTextInputDes'", EditText.class);
    target.textViewDesLimit = Utils.findRequiredViewAsType(source, R.id.textView_desLimit, "field 'textViewDesLimit'", TextView.class);
    target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
    // Needs no cast because the field is a plain View.
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_titleLine, "field 'viewTopLine'");
    view = Utils.findRequiredView(source, R.id.textView_zzxy, "field 'textViewZzxy' and method 'onViewClicked'");
    target.textViewZzxy = Utils.castView(view, R.id.textView_zzxy, "field 'textViewZzxy'", TextView.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewPersonalTips = Utils.findRequiredViewAsType(source, R.id.textView_personalTips, "field 'textViewPersonalTips'", TextView.class);
    // The back button gets only a click listener and fills no field.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    view7f0901fe = view;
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
    UserWorkPersonalInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRightBtn = null;
    target.editTextInputRealName = null;
    target.textViewMale = null;
    target.editTextInputMobile = null;
    target.editTextInputEmail = null;
    target.editTextInputQq = null;
    target.editTextInputAddress = null;
    target.editTextInputDes = null;
    target.textViewDesLimit = null;
    target.textViewBaseTitle = null;
    target.viewTopLine = null;
    target.textViewZzxy = null;
    target.textViewPersonalTips = null;

    // Detaching each listener drops the anonymous listener's hold on the activity.
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
  }
}
