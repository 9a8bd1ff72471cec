/*
 * Connects UserWorkChapterActivity to its layout. The constructor finds each view by ID, stores it
 * in the activity's public fields, and routes clicks on five views to onViewClicked. unbind undoes
 * all of this. The five clicked views are also held in this object's own fields, which unbind uses
 * to remove their listeners, including the back and edit-info views that have no activity field.
 * unbind may run only once; a second call throws.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class UserWorkChapterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  public UserWorkChapterActivity target;

  public View viewRightBtn;

  public View viewCommentNum;

  public View viewRewardNum;

  public View viewBack;

  public View viewWorkEditInfo;

  @UiThread
  public UserWorkChapterActivity_ViewBinding(UserWorkChapterActivity target) {
    // The window's decor view is used as the root in which every ID is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkChapterActivity_ViewBinding(final UserWorkChapterActivity target, View source) {
    this.target = target;

    View view;
    target.textViewBaseTitle = Utils.findRequiredViewAsType(source, R.id.textView_baseTitle, "field 'textViewBaseTitle'", TextView.class);
    // The description string names the field and method in the error raised when the ID is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.textView_rightBtn, "field 'textViewRightBtn' and method 'onViewClicked'");
    target.textViewRightBtn = Utils.castView(view, R.id.textView_rightBtn, "field 'textViewRightBtn'", TextView.class);
    viewRightBtn = view;
    // Each listener passes the clicked view to onViewClicked, which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView_commentNum is bound to textViewDraftNum, and textView_rewardNum is bound to
    // textViewPublishNum.
    view = Utils.findRequiredView(source, R.id.textView_commentNum, "field 'textViewDraftNum' and method 'onViewClicked'");
    target.textViewDraftNum = Utils.castView(view, R.id.textView_commentNum, "field 'textViewDraftNum'", TextView.class);
    viewCommentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rewardNum, "field 'textViewPublishNum' and method 'onViewClicked'");
    target.textViewPublishNum = Utils.castView(view, R.id.textView_rewardNum, "field 'textViewPublishNum'", TextView.class);
    viewRewardNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerWorkChapterDetails = Utils.findRequiredViewAsType(source, R.id.viewPager_work_chapter_details, "field 'viewPagerWorkChapterDetails'", ViewPager.class);
    target.linearLayoutChooseTag = Utils.findRequiredViewAsType(source, R.id.linearLayout_chooseTag, "field 'linearLayoutChooseTag'", LinearLayout.class);
    target.imageViewBookPic = Utils.findRequiredViewAsType(source, R.id.imageView_bookPic, "field 'imageViewBookPic'", ImageView.class);
    target.textViewBookTitle = Utils.findRequiredViewAsType(source, R.id.textView_bookTitle, "field 'textViewBookTitle'", TextView.class);
    target.editTextInputDes = Utils.findRequiredViewAsType(source, R.id.editText_input_des, "field 'editTextInputDes'", TextView.class);
    target.textViewWorkSortCheck = Utils.findRequiredViewAsType(source, R.id.textView_workSortCheck, "field 'textViewWorkSortCheck'", TextView.class);
    target.textViewBookWordChapter = Utils.findRequiredViewAsType(source, R.id.textView_bookWord_chapter, "field 'textViewBookWordChapter'", TextView.class);
    target.linearLayoutTabView = Utils.findRequiredViewAsType(source, R.id.linearLayout_tabView, "field 'linearLayoutTabView'", LinearLayout.class);
    target.textViewRefuseReason = Utils.findRequiredViewAsType(source, R.id.textView_refuseReason, "field 'textViewRefuseReason'", TextView.class);
    // The back and edit-info views only get click listeners; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_workEditInfo, "method 'onViewClicked'");
    viewWorkEditInfo = view;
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
    UserWorkChapterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so later activity code must not use
    // them.
    target.textViewBaseTitle = null;
    target.textViewRightBtn = null;
    target.textViewDraftNum = null;
    target.textViewPublishNum = null;
    target.viewPagerWorkChapterDetails = null;
    target.linearLayoutChooseTag = null;
    target.imageViewBookPic = null;
    target.textViewBookTitle = null;
    target.editTextInputDes = null;
    target.textViewWorkSortCheck = null;
    target.textViewBookWordChapter = null;
    target.linearLayoutTabView = null;
    target.textViewRefuseReason = null;


    // Removing the listeners stops clicks from reaching the activity once the bindings are
    // cleared.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewCommentNum.setOnClickListener(null);
    viewCommentNum = null;
    viewRewardNum.setOnClickListener(null);
    viewRewardNum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWorkEditInfo.setOnClickListener(null);
    viewWorkEditInfo = null;
  }
}
