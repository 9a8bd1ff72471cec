/*
 * Wires the views of the work-publishing screen into UserWorkPublishActivity and routes their
 * clicks to it. The constructor finds each view by id in the source view. It stores the ones the
 * activity declares as fields and gives each clickable one a debouncing click listener. Every
 * listener calls the single target.onViewClicked, so that handler has to tell the views apart by
 * id. The View fields of this class keep each clickable view so unbind can later detach its
 * listener, and unbind may run only once.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;

public class UserWorkPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public UserWorkPublishActivity target;

  /**
   * Kept only so unbind can remove the listener attached to the publish button; each of the
   * following View fields plays the same role for one other clickable view.
   */
  public View view7f090618;

  public View view7f09027f;

  public View view7f09027a;

  public View view7f090662;

  public View view7f090664;

  public View view7f0902d3;

  public View view7f09027e;

  public View view7f090215;

  public View view7f0901fe;

  public View view7f090661;

  public View view7f090663;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set when this runs, otherwise the required lookups below fail.
   */
  @UiThread
  public UserWorkPublishActivity_ViewBinding(UserWorkPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException carrying the quoted description if the id
   * is absent from source, and castView throws likewise if the found view is not of the expected
   * class. A layout change that drops or retypes one of these views therefore fails here rather
   * than later.
   */
  @UiThread
  public UserWorkPublishActivity_ViewBinding(final UserWorkPublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewPublishBtn' and method 'onViewClicked'");
    target.textViewPublishBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewPublishBtn'", TextView.class);
    view7f090618 = view;
    // The debouncing listener drops a click that follows another debounced click before the main
    // thread has run the re-enable step it posts, so a fast double tap on publish reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_workPic, "field 'imageViewWorkPic' and method 'onViewClicked'");
    target.imageViewWorkPic = Utils.castView(view, R.id.imageView_workPic, "field 'imageViewWorkPic'", ShapeableImageView.class);
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_workDel, "field 'imageViewWorkDel' and method 'onViewClicked'");
    target.imageViewWorkDel = Utils.castView(view, R.id.imageView_workDel, "field 'imageViewWorkDel'", ShapeableImageView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views the activity only reads, such as the input fields, are found and cast in one step and
    // get no listener, so unbind only has to null their fields.
    target.editTextInputDes = Utils.findRequiredViewAsType(source, R.id.editText_input_des, "field 'editTextInputDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_workSortCheck, "field 'textViewWorkSortCheck' and method 'onViewClicked'");
    target.textViewWorkSortCheck = Utils.castView(view, R.id.textView_workSortCheck, "field 'textViewWorkSortCheck'", TextView.class);
    view7f090662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workTagCheck, "field 'textViewWorkTagCheck' and method 'onViewClicked'");
    target.textViewWorkTagCheck = Utils.castView(view, R.id.textView_workTagCheck, "field 'textViewWorkTagCheck'", TextView.class);
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextInputWorkName = Utils.findRequiredViewAsType(source, R.id.editText_input_workName, "field 'editTextInputWorkName'", EditText.class);
    target.textViewAddBookPic = Utils.findRequiredViewAsType(source, R.id.textView_addBookPic, "field 'textViewAddBookPic'", TextView.class);
    target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_chooseTag, "field 'linearLayoutChooseTag' and method 'onViewClicked'");
    target.linearLayoutChooseTag = Utils.castView(view, R.id.linearLayout_chooseTag, "field 'linearLayoutChooseTag'", LinearLayout.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewChangeBookPic = Utils.findRequiredViewAsType(source, R.id.textView_changeBookPic, "field 'textViewChangeBookPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_workNameDel, "field 'imageViewWorkNameDel' and method 'onViewClicked'");
    target.imageViewWorkNameDel = Utils.castView(view, R.id.imageView_workNameDel, "field 'imageViewWorkNameDel'", ImageView.class);
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_desDel, "field 'imageViewDesDel' and method 'onViewClicked'");
    target.imageViewDesDel = Utils.castView(view, R.id.imageView_desDel, "field 'imageViewDesDel'", ImageView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are clickable but have no field on the activity; they reach it only
    // as the view argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workSort, "method 'onViewClicked'");
    view7f090661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workTag, "method 'onViewClicked'");
    view7f090663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the stored target first so a repeated call fails fast with the exception below instead
   * of touching already-nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserWorkPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields sees null.
    target.textViewPublishBtn = null;
    target.imageViewWorkPic = null;
    target.imageViewWorkDel = null;
    target.editTextInputDes = null;
    target.textViewWorkSortCheck = null;
    target.textViewWorkTagCheck = null;
    target.editTextInputWorkName = null;
    target.textViewAddBookPic = null;
    target.textViewBaseTitle = null;
    target.linearLayoutChooseTag = null;
    target.textViewChangeBookPic = null;
    target.imageViewWorkNameDel = null;
    target.imageViewDesDel = null;

    // Each listener is detached before its reference is dropped, since the anonymous listeners
    // hold the target and would otherwise keep the activity reachable from its views.
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090662.setOnClickListener(null);
    view7f090662 = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
    view7f090663.setOnClickListener(null);
    view7f090663 = null;
  }
}
