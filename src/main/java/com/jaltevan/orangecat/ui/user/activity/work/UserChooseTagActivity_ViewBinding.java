/*
 * Connects the tag-choosing activity's layout to its view fields and sends taps on three views to
 * its single onViewClicked method, which must tell them apart by view id. The constructor looks up
 * each required view under source, casts it to the declared type and stores it on the target. Each
 * clickable view is also kept in one of this binder's own fields so that unbind can detach its
 * listener later. unbind works once: it clears target first, so a second call throws.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.FlowLayout;

public class UserChooseTagActivity_ViewBinding implements Unbinder {
  public UserChooseTagActivity target;

  public View view7f090618;

  public View view7f090566;

  public View view7f0901fe;

  @UiThread
  public UserChooseTagActivity_ViewBinding(UserChooseTagActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChooseTagActivity_ViewBinding(final UserChooseTagActivity target, View source) {
    this.target = target;

    View view;
    target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
    // The description names both the field and the method; it only appears in the error thrown
    // when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
    target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
    // Keeping the view here lets unbind remove the listener after the activity's own field has
    // been nulled.
    view7f090618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextInputTag = Utils.findRequiredViewAsType(source, R.id.editText_input_tag, "field 'editTextInputTag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_creatTag, "field 'textViewCreatTag' and method 'onViewClicked'");
    target.textViewCreatTag = Utils.castView(view, R.id.textView_creatTag, "field 'textViewCreatTag'", TextView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayoutChooseTag = Utils.findRequiredViewAsType(source, R.id.flowLayout_chooseTag, "field 'flowLayoutChooseTag'", FlowLayout.class);
    target.flowLayoutHotTag = Utils.findRequiredViewAsType(source, R.id.flowLayout_hotTag, "field 'flowLayoutHotTag'", FlowLayout.class);
    target.textViewChooseText = Utils.findRequiredViewAsType(source, R.id.textView_chooseText, "field 'textViewChooseText'", TextView.class);
    target.scrollViewBottomView = Utils.findRequiredViewAsType(source, R.id.scrollView_bottomView, "field 'scrollViewBottomView'", NestedScrollView.class);
    // The back image has no field on the activity, so view7f0901fe is the only reference to it
    // that unbind can reach.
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
    UserChooseTagActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBaseTitle = null;
    target.textViewRightBtn = null;
    target.editTextInputTag = null;
    target.textViewCreatTag = null;
    target.flowLayoutChooseTag = null;
    target.flowLayoutHotTag = null;
    target.textViewChooseText = null;
    target.scrollViewBottomView = null;

    // Each anonymous listener captures target, so clearing the listeners drops the last links from
    // the views back to the activity.
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
  }
}
