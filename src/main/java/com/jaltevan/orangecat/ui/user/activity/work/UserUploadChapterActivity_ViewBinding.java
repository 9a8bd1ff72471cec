/*
 * Connects the chapter-upload activity's layout to eleven of its fields and sends taps on eleven
 * views to the one onViewClicked method, which has to branch on the id of the view passed in. Five
 * of the clickable views are also stored on the activity. The other six, including the back image
 * and the four picture and edit icons, are held only in this binder's fields, so unbind is the
 * only place their listeners are released. Lookups run in order, and the first missing or mistyped
 * view throws while fields assigned before it stay set. unbind nulls all activity fields and then
 * clears every listener, and it throws on a second call.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.richeditor.RichEditText;

public class UserUploadChapterActivity_ViewBinding implements Unbinder {
  public UserUploadChapterActivity target;

  public View view7f090619;

  public View view7f090618;

  public View view7f09016e;

  public View view7f090623;

  public View view7f0903f9;

  public View view7f0901fe;

  public View view7f0903fb;

  public View view7f0901f1;

  public View view7f09021d;

  public View view7f09021e;

  public View view7f09021f;

  @UiThread
  public UserUploadChapterActivity_ViewBinding(UserUploadChapterActivity target) {
    // Passing the decor view means lookups only succeed once the activity's layout has been
    // inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUploadChapterActivity_ViewBinding(final UserUploadChapterActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
    // The same view object is both cast into textViewRightBtn2 and stored in view7f090619, so
    // clearing the activity field in unbind does not stop the listener from being removed.
    view = Utils.findRequiredView(source, R.id.textView_rightBtn2, "field 'textViewRightBtn2' and method 'onViewClicked'");
    target.textViewRightBtn2 = Utils.castView(view, R.id.textView_rightBtn2, "field 'textViewRightBtn2'", TextView.class);
    view7f090619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
    target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
    view7f090618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chapter title EditText is clickable as well, so a tap on it reaches onViewClicked with
    // its own id.
    view = Utils.findRequiredView(source, R.id.editText_input_chapter_title, "field 'editTextInputChapterTitle' and method 'onViewClicked'");
    target.editTextInputChapterTitle = Utils.castView(view, R.id.editText_input_chapter_title, "field 'editTextInputChapterTitle'", EditText.class);
    view7f09016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step; no listener is attached, so unbind only
    // nulls them.
    target.textViewChapterType = Utils.findRequiredViewAsType(source, R.id.textView_chapter_type, "field 'textViewChapterType'", TextView.class);
    target.textViewChapterName = Utils.findRequiredViewAsType(source, R.id.textView_chapterName, "field 'textViewChapterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_settingMoney, "field 'textViewSettingMoney' and method 'onViewClicked'");
    target.textViewSettingMoney = Utils.castView(view, R.id.textView_settingMoney, "field 'textViewSettingMoney'", TextView.class);
    view7f090623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails if the layout puts any class other than RichEditText at this id.
    target.editorChapterContent = Utils.findRequiredViewAsType(source, R.id.editor_chapter_content, "field 'editorChapterContent'", RichEditText.class);
    target.relativeLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bottomView, "field 'relativeLayoutBottomView'", RelativeLayout.class);
    target.relativeLayoutEditBottomView = Utils.findRequiredViewAsType(source, R.id.relativeLayout_editBottomView, "field 'relativeLayoutEditBottomView'", RelativeLayout.class);
    // The chapter-belong row is kept both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.relativeLayout_chapter_belong, "field 'relativeLayoutChapterBelong' and method 'onViewClicked'");
    target.relativeLayoutChapterBelong = Utils.castView(view, R.id.relativeLayout_chapter_belong, "field 'relativeLayoutChapterBelong'", RelativeLayout.class);
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is bound only for its click; there is no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chapter-type row gets the click, while textViewChapterType, bound earlier, is only
    // filled with text.
    view = Utils.findRequiredView(source, R.id.relativeLayout_chapter_type, "method 'onViewClicked'");
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the four icon views are click-only; their sole references are the binder
    // fields set in each step.
    view = Utils.findRequiredView(source, R.id.imageView_addPic, "method 'onViewClicked'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_editAddPic, "method 'onViewClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_editDelIcon, "method 'onViewClicked'");
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_editIcon, "method 'onViewClicked'");
    view7f09021f = view;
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
    UserUploadChapterActivity target = this.target;
    // target is nulled before the fields, so a repeated call fails at this check rather than part
    // way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven activity fields are cleared first, so the activity stops referencing its views
    // even though the listeners are still attached for the moment.
    target.textViewBaseTitle = null;
    target.textViewRightBtn2 = null;
    target.textViewRightBtn = null;
    target.editTextInputChapterTitle = null;
    target.textViewChapterType = null;
    target.textViewChapterName = null;
    target.textViewSettingMoney = null;
    target.editorChapterContent = null;
    target.relativeLayoutBottomView = null;
    target.relativeLayoutEditBottomView = null;
    target.relativeLayoutChapterBelong = null;

    // The listeners are removed in the same order they were attached, and each binder field is
    // nulled after its listener is removed, which drops the listeners' captured activity
    // reference.
    view7f090619.setOnClickListener(null);
    view7f090619 = null;
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
  }
}
