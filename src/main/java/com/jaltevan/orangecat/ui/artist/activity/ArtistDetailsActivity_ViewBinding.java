/*
 * Binds the views of an artist details screen to fields of an ArtistDetailsActivity and sends
 * clicks on thirteen of them to the activity's single onViewClicked method. The constructor looks
 * up every view under one root view and assigns it to the activity's field, failing on a missing
 * or wrongly typed view. Each view that gets a click listener is also kept in a field of this
 * binder. unbind later nulls the activity's fields and removes those listeners, and it may be
 * called only once.
 */
package com.jaltevan.orangecat.ui.artist.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object from binding time and
 * release every view reference with one unbind call.
 */
public class ArtistDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  public ArtistDetailsActivity target;

  /**
   * Each view7f… field holds one view that received a click listener, so unbind can detach it;
   * there are thirteen, matching the thirteen setOnClickListener calls in the constructor.
   */
  public View view7f09055c;

  public View view7f090612;

  public View view7f09021c;

  public View view7f09021a;

  public View view7f09021b;

  public View view7f090224;

  public View view7f09058a;

  public View view7f090271;

  public View view7f090238;

  public View view7f090110;

  public View view7f0905b2;

  public View view7f0901fe;

  public View view7f09057d;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public ArtistDetailsActivity_ViewBinding(ArtistDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistDetailsActivity_ViewBinding(final ArtistDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast for the activity field, stored in a view7f…
    // field, then given its listener.
    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not a TextView; the quoted description is used only in those error messages.
    view = Utils.findRequiredView(source, R.id.textView_commentNum, "field 'textViewCommentNum' and method 'onViewClicked'");
    target.textViewCommentNum = Utils.castView(view, R.id.textView_commentNum, "field 'textViewCommentNum'", TextView.class);
    view7f09055c = view;
    // All thirteen listeners call the same onViewClicked, so the activity must tell clicks apart
    // by the view passed in. The debouncing base class ignores a click that follows another too
    // closely, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rewardNum, "field 'textViewRewardNum' and method 'onViewClicked'");
    target.textViewRewardNum = Utils.castView(view, R.id.textView_rewardNum, "field 'textViewRewardNum'", TextView.class);
    view7f090612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are bound with findRequiredViewAsType, which finds and casts in
    // one step and keeps no reference in this binder.
    target.viewPagerArtistDetails = Utils.findRequiredViewAsType(source, R.id.viewPager_dynamic_details, "field 'viewPagerArtistDetails'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imageView_dynamic_share, "field 'imageViewDynamicShare' and method 'onViewClicked'");
    target.imageViewDynamicShare = Utils.castView(view, R.id.imageView_dynamic_share, "field 'imageViewDynamicShare'", ImageView.class);
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_dynamic_like, "field 'imageViewDynamicLike' and method 'onViewClicked'");
    target.imageViewDynamicLike = Utils.castView(view, R.id.imageView_dynamic_like, "field 'imageViewDynamicLike'", ImageView.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_dynamic_reward, "field 'imageViewDynamicReward' and method 'onViewClicked'");
    target.imageViewDynamicReward = Utils.castView(view, R.id.imageView_dynamic_reward, "field 'imageViewDynamicReward'", ImageView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_illustrationPic, "field 'imageViewIllustrationPic' and method 'onViewClicked'");
    target.imageViewIllustrationPic = Utils.castView(view, R.id.imageView_illustrationPic, "field 'imageViewIllustrationPic'", ImageView.class);
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_followBtn, "field 'textViewFollowBtn' and method 'onViewClicked'");
    target.textViewFollowBtn = Utils.castView(view, R.id.textView_followBtn, "field 'textViewFollowBtn'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_userHead, "field 'imageViewUserHead' and method 'onViewClicked'");
    // Cast to ShapeableImageView rather than plain ImageView, so the layout must use that class or
    // the cast fails.
    target.imageViewUserHead = Utils.castView(view, R.id.imageView_userHead, "field 'imageViewUserHead'", ShapeableImageView.class);
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_moreIcon, "field 'imageViewMoreIcon' and method 'onViewClicked'");
    target.imageViewMoreIcon = Utils.castView(view, R.id.imageView_moreIcon, "field 'imageViewMoreIcon'", ImageView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textView_userName, "field 'textViewUserName'", TextView.class);
    target.textViewDetailsDate = Utils.findRequiredViewAsType(source, R.id.textView_detailsDate, "field 'textViewDetailsDate'", TextView.class);
    target.textViewTagTitle = Utils.findRequiredViewAsType(source, R.id.textView_tagTitle, "field 'textViewTagTitle'", TextView.class);
    target.textViewTagDes = Utils.findRequiredViewAsType(source, R.id.textView_tagDes, "field 'textViewTagDes'", TextView.class);
    target.textViewDetailsTag = Utils.findRequiredViewAsType(source, R.id.textView_detailsTag, "field 'textViewDetailsTag'", TextView.class);
    target.textViewDetailsTitle = Utils.findRequiredViewAsType(source, R.id.textView_detailsTitle, "field 'textViewDetailsTitle'", TextView.class);
    target.textViewDetailsDes = Utils.findRequiredViewAsType(source, R.id.textView_detailsDes, "field 'textViewDetailsDes'", TextView.class);
    // A whole ConstraintLayout is clickable here, so taps anywhere in that container reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.constraintLayout_book, "field 'constraintLayoutBook' and method 'onViewClicked'");
    target.constraintLayoutBook = Utils.castView(view, R.id.constraintLayout_book, "field 'constraintLayoutBook'", ConstraintLayout.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewTagMood = Utils.findRequiredViewAsType(source, R.id.textView_tagMood, "field 'textViewTagMood'", TextView.class);
    target.imageViewBookPic = Utils.findRequiredViewAsType(source, R.id.imageView_bookPic, "field 'imageViewBookPic'", ShapeableImageView.class);
    view = Utils.findRequiredView(source, R.id.textView_likeNum, "field 'textViewLikeNum' and method 'onViewClicked'");
    target.textViewLikeNum = Utils.castView(view, R.id.textView_likeNum, "field 'textViewLikeNum'", TextView.class);
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewArtistRole = Utils.findRequiredViewAsType(source, R.id.textView_artistRole, "field 'textViewArtistRole'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewRewardLine = Utils.findRequiredView(source, R.id.view_reward_line, "field 'viewRewardLine'");
    target.periscopeLayoutLike1 = Utils.findRequiredViewAsType(source, R.id.periscopeLayout_like1, "field 'periscopeLayoutLike1'", PeriscopeLayout.class);
    target.periscopeLayoutLike2 = Utils.findRequiredViewAsType(source, R.id.periscopeLayout_like2, "field 'periscopeLayoutLike2'", PeriscopeLayout.class);
    // Must be the custom MySmartRefreshLayout class, not only its base type, or the cast throws.
    target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_base_list, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
    // Clickable but with no activity field: the description names only the method, and this
    // binder's view7f0901fe is the only reference kept.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the back view: listener only, and view7f09057d is the sole stored reference, so
    // clearing it in unbind is the only place it is released.
    view = Utils.findRequiredView(source, R.id.textView_dynamic_details_comment, "method 'onViewClicked'");
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the activity's fields and
   * the listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailsActivity target = this.target;
    // A second unbind call throws instead of clearing again; the activity fields were already
    // nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the object is marked unbound even if a later step throws.
    this.target = null;

    // After this block every bound activity field is null, so code in the activity that runs after
    // unbind must not use these views.
    target.textViewCommentNum = null;
    target.textViewRewardNum = null;
    target.viewPagerArtistDetails = null;
    target.imageViewDynamicShare = null;
    target.imageViewDynamicLike = null;
    target.imageViewDynamicReward = null;
    target.imageViewIllustrationPic = null;
    target.textViewFollowBtn = null;
    target.imageViewUserHead = null;
    target.imageViewMoreIcon = null;
    target.textViewUserName = null;
    target.textViewDetailsDate = null;
    target.textViewTagTitle = null;
    target.textViewTagDes = null;
    target.textViewDetailsTag = null;
    target.textViewDetailsTitle = null;
    target.textViewDetailsDes = null;
    target.constraintLayoutBook = null;
    target.textViewTagMood = null;
    target.imageViewBookPic = null;
    target.textViewLikeNum = null;
    target.textViewArtistRole = null;
    target.viewRewardLine = null;
    target.periscopeLayoutLike1 = null;
    target.periscopeLayoutLike2 = null;
    target.smartRefreshLayoutBaseList = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable; the field is then nulled so this binder drops the view too.
    view7f09055c.setOnClickListener(null);
    view7f09055c = null;
    view7f090612.setOnClickListener(null);
    view7f090612 = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    // The back and comment views have no activity field, so these two pairs are the only cleanup
    // they get.
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
  }
}
