/*
 * Finds the personal home screen's views inside a source view and stores them in
 * UserPersonalHomeActivity's fields, then gives each tappable view a debounced listener that calls
 * the same onViewClicked. Every view with a listener is also kept in a field of this binding, so
 * unbind can detach its listener after the activity's fields are nulled. The constructor binds
 * once; unbind nulls the activity's fields, detaches the listeners and throws on a second call.
 * The layout has to be inflated before construction, because a missing id throws there and leaves
 * the fields after it unset.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;

/**
 * Binds the header, title bar, tabs and pager of UserPersonalHomeActivity and routes the ten click
 * targets to onViewClicked. The last target is given by its numeric id, as the activity gives it.
 */
public class UserPersonalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on it.
   */
  public UserPersonalHomeActivity target;

  /**
   * One field per view with a listener. viewPersonalBack and view7f090171 are the only references
   * to their views, because the activity has no field for either.
   */
  public View viewUserFollow;

  public View viewUserFans;

  public View viewUserEdit;

  public View viewFollowBtn;

  public View viewBack;

  public View viewDynamic;

  public View viewWork;

  public View viewIllustrtion;

  public View viewPersonalBack;

  public View view7f090171;

  @UiThread
  public UserPersonalHomeActivity_ViewBinding(UserPersonalHomeActivity target) {
    // Views are looked up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPersonalHomeActivity_ViewBinding(final UserPersonalHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in the message. imageView_userStatusDraw is a TextView despite its name.
    target.imageViewUserHead = Utils.findRequiredViewAsType(source, R.id.imageView_userHead, "field 'imageViewUserHead'", ShapeableImageView.class);
    target.imageViewUserStatusLevel = Utils.findRequiredViewAsType(source, R.id.imageView_userStatusLevel, "field 'imageViewUserStatusLevel'", ImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textView_userName, "field 'textViewUserName'", TextView.class);
    // The follow and fans counts are both text and click targets, so each view is found once, cast
    // for the activity field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.textView_userFollow, "field 'textViewUserFollow' and method 'onViewClicked'");
    target.textViewUserFollow = Utils.castView(view, R.id.textView_userFollow, "field 'textViewUserFollow'", TextView.class);
    viewUserFollow = view;
    // Every listener forwards the clicked view, so onViewClicked tells the ten targets apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_userFans, "field 'textViewUserFans' and method 'onViewClicked'");
    target.textViewUserFans = Utils.castView(view, R.id.textView_userFans, "field 'textViewUserFans'", TextView.class);
    viewUserFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is display only and gets no listener.
    target.textViewUserTitle = Utils.findRequiredViewAsType(source, R.id.textView_userTitle, "field 'textViewUserTitle'", TextView.class);
    // The edit icon and the follow button are separate targets, each with its own listener.
    view = Utils.findRequiredView(source, R.id.imageView_userEdit, "field 'imageViewUserEdit' and method 'onViewClicked'");
    target.imageViewUserEdit = Utils.castView(view, R.id.imageView_userEdit, "field 'imageViewUserEdit'", ImageView.class);
    viewUserEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_followBtn, "field 'textViewFollowBtn' and method 'onViewClicked'");
    target.textViewFollowBtn = Utils.castView(view, R.id.textView_followBtn, "field 'textViewFollowBtn'", TextView.class);
    viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collapsing toolbar, app bar and title bar are bound as their exact classes; a layout
    // with another class at one of these ids fails the cast with a message naming the field.
    target.collapseingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseing_toolbar_layout, "field 'collapseingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imageViewUserStatusAuthor = Utils.findRequiredViewAsType(source, R.id.imageView_userStatusAuthor, "field 'imageViewUserStatusAuthor'", ImageView.class);
    target.imageViewUserStatusDraw = Utils.findRequiredViewAsType(source, R.id.imageView_userStatusDraw, "field 'imageViewUserStatusDraw'", TextView.class);
    target.textViewUserDes = Utils.findRequiredViewAsType(source, R.id.textView_userDes, "field 'textViewUserDes'", TextView.class);
    target.userPersonalHomeTitleView = Utils.findRequiredViewAsType(source, R.id.user_personal_home_title_view, "field 'userPersonalHomeTitleView'", RelativeLayout.class);
    target.appBarLayoutHeaderView = Utils.findRequiredViewAsType(source, R.id.appBarLayout_headerView, "field 'appBarLayoutHeaderView'", AppBarLayout.class);
    // This back icon has an activity field; imageView_personalBack further down is a second back
    // target that has none.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom line is kept as a plain View, with no cast.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottomLine, "field 'viewBottomLine'");
    target.imageViewPersonalBg = Utils.findRequiredViewAsType(source, R.id.imageView_personalBg, "field 'imageViewPersonalBg'", ImageView.class);
    // The three tab texts each get a listener; the pager below gets none.
    view = Utils.findRequiredView(source, R.id.textView_dynamic, "field 'textViewDynamic' and method 'onViewClicked'");
    target.textViewDynamic = Utils.castView(view, R.id.textView_dynamic, "field 'textViewDynamic'", TextView.class);
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_work, "field 'textViewWork' and method 'onViewClicked'");
    target.textViewWork = Utils.castView(view, R.id.textView_work, "field 'textViewWork'", TextView.class);
    viewWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_illustrtion, "field 'textViewIllustrtion' and method 'onViewClicked'");
    target.textViewIllustrtion = Utils.castView(view, R.id.textView_illustrtion, "field 'textViewIllustrtion'", TextView.class);
    viewIllustrtion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the pager reference is stored.
    target.viewPagerUserPresonalHomeDetails = Utils.findRequiredViewAsType(source, R.id.viewPager_user_presonal_home_details, "field 'viewPagerUserPresonalHomeDetails'", ViewPager.class);
    // Bound for its click alone: the message names only the method, and the view is kept only in
    // viewPersonalBack.
    view = Utils.findRequiredView(source, R.id.imageView_personalBack, "method 'onViewClicked'");
    viewPersonalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field is set for this view; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, 2131296881, "method 'onViewClicked'");
    view7f090171 = view;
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
    // The local copy lets the fields be cleared after this.target is nulled.
    UserPersonalHomeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one fields set in the constructor are cleared here; a view added there needs a
    // matching line here.
    target.imageViewUserHead = null;
    target.imageViewUserStatusLevel = null;
    target.textViewUserName = null;
    target.textViewUserFollow = null;
    target.textViewUserFans = null;
    target.textViewUserTitle = null;
    target.imageViewUserEdit = null;
    target.textViewFollowBtn = null;
    target.collapseingToolbarLayout = null;
    target.imageViewUserStatusAuthor = null;
    target.imageViewUserStatusDraw = null;
    target.textViewUserDes = null;
    target.userPersonalHomeTitleView = null;
    target.appBarLayoutHeaderView = null;
    target.imageViewBack = null;
    target.viewBottomLine = null;
    target.imageViewPersonalBg = null;
    target.textViewDynamic = null;
    target.textViewWork = null;
    target.textViewIllustrtion = null;
    target.viewPagerUserPresonalHomeDetails = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewUserFollow.setOnClickListener(null);
    viewUserFollow = null;
    viewUserFans.setOnClickListener(null);
    viewUserFans = null;
    viewUserEdit.setOnClickListener(null);
    viewUserEdit = null;
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewWork.setOnClickListener(null);
    viewWork = null;
    viewIllustrtion.setOnClickListener(null);
    viewIllustrtion = null;
    viewPersonalBack.setOnClickListener(null);
    viewPersonalBack = null;
    // The last two detaches drop the only remaining references to those two views.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
