/*
 * Wires DynamicDetailsActivity's views to its fields and routes clicks on eleven views to a single
 * target.onViewClicked(View) through ButterKnife's debouncing listener. The constructor runs in
 * two patterns: views that are only read are found and cast in one call, while clickable views are
 * found, cast onto a field, stored in a view7f… field of this binding and given a listener.
 * unbind() reverses this by nulling every target field and then, using those stored references,
 * detaching each listener. The binding must be built on the UI thread after the layout is set, and
 * unbind() may run once.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;
import com.jaltevan.orangecat.view.shadow.ShadowLayout;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
    public DynamicDetailsActivity target;

    /**
     * Each of these eleven fields keeps the view that got a click listener, so unbind() can detach
     * it even after the target's own field is nulled; one of them has no target field at all.
     */
    public View view7f09055c;
    public View view7f090612;
    public View view7f09021c;
    public View view7f09021a;
    public View view7f09021b;
    public View view7f09058a;
    public View view7f0900fa;
    public View view7f0903f6;
    public View view7f0905b2;
    public View view7f090238;
    public View view7f09057d;

    @UiThread
    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws on a type mismatch; the
        // quoted text only appears in those error messages, naming both the field and the click
        // method bound to this id.
        view = Utils.findRequiredView(source, R.id.textView_commentNum, "field 'textViewCommentNum' and method 'onViewClicked'");
        target.textViewCommentNum = Utils.castView(view, R.id.textView_commentNum, "field 'textViewCommentNum'", TextView.class);
        view7f09055c = view;
        // All click listeners here forward to the same onViewClicked, so that method has to tell
        // views apart itself, for example by id; the debouncing listener drops a click that
        // arrives before the previous click has been released.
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
        // Bound for reading only, so no listener and no view7f… reference is kept for it.
        target.viewPagerDynamicDetails = Utils.findRequiredViewAsType(source, R.id.viewPager_dynamic_details, "field 'viewPagerDynamicDetails'", ViewPager.class);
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
        view = Utils.findRequiredView(source, R.id.textView_followBtn, "field 'textViewFollowBtn' and method 'onViewClicked'");
        target.textViewFollowBtn = Utils.castView(view, R.id.textView_followBtn, "field 'textViewFollowBtn'", TextView.class);
        view7f09058a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.circleImageView_userHead, "field 'circleImageViewUserHead' and method 'onViewClicked'");
        // The field is filled through an ImageView cast, so any subclass in the layout passes as
        // long as it extends ImageView.
        target.circleImageViewUserHead = Utils.castView(view, R.id.circleImageView_userHead, "field 'circleImageViewUserHead'", ImageView.class);
        view7f0900fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // These five views are display-only and are found and cast in one step.
        target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textView_userName, "field 'textViewUserName'", TextView.class);
        target.imageViewUserStatusAuthor = Utils.findRequiredViewAsType(source, R.id.imageView_userStatus_author, "field 'imageViewUserStatusAuthor'", ImageView.class);
        target.imageViewUserStatusDraw = Utils.findRequiredViewAsType(source, R.id.imageView_userStatus_draw, "field 'imageViewUserStatusDraw'", TextView.class);
        target.textViewSendDate = Utils.findRequiredViewAsType(source, R.id.textView_sendDate, "field 'textViewSendDate'", TextView.class);
        target.textViewSendContent = Utils.findRequiredViewAsType(source, R.id.textView_sendContent, "field 'textViewSendContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.relativeLayout_bookView, "field 'relativeLayoutBookView' and method 'onViewClicked'");
        // The clickable book card is cast to ShadowLayout, so the layout must use that class for
        // this id.
        target.relativeLayoutBookView = Utils.castView(view, R.id.relativeLayout_bookView, "field 'relativeLayoutBookView'", ShadowLayout.class);
        view7f0903f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.imageViewTagPic = Utils.findRequiredViewAsType(source, R.id.imageView_tagPic, "field 'imageViewTagPic'", ShapeableImageView.class);
        target.textViewTagTitle = Utils.findRequiredViewAsType(source, R.id.textView_tagTitle, "field 'textViewTagTitle'", TextView.class);
        target.textViewTagDes = Utils.findRequiredViewAsType(source, R.id.textView_tagDes, "field 'textViewTagDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_likeNum, "field 'textViewLikeNum' and method 'onViewClicked'");
        target.textViewLikeNum = Utils.castView(view, R.id.textView_likeNum, "field 'textViewLikeNum'", TextView.class);
        view7f0905b2 = view;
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
        target.linearLayoutIllustrationPic = Utils.findRequiredViewAsType(source, R.id.linearLayout_illustrationPic, "field 'linearLayoutIllustrationPic'", LinearLayout.class);
        target.imageViewUserStatusLevel = Utils.findRequiredViewAsType(source, R.id.imageView_userStatusLevel, "field 'imageViewUserStatusLevel'", ImageView.class);
        target.periscopeLayoutLike1 = Utils.findRequiredViewAsType(source, R.id.periscopeLayout_like1, "field 'periscopeLayoutLike1'", PeriscopeLayout.class);
        target.periscopeLayoutLike2 = Utils.findRequiredViewAsType(source, R.id.periscopeLayout_like2, "field 'periscopeLayoutLike2'", PeriscopeLayout.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_base_list, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        // Kept as a plain View with no cast, so any view type under this id binds.
        target.viewRewardLine = Utils.findRequiredView(source, R.id.view_reward_line, "field 'viewRewardLine'");
        //评论框
        view = Utils.findRequiredView(source, R.id.textView_dynamic_details_comment, "method 'onViewClicked'");
        view7f09057d = view;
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
        // Reading target into a local and clearing the field first means a second unbind() throws
        // "Bindings already cleared." rather than dereferencing stale fields.
        DynamicDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to views in the layout being discarded;
        // these include every field set in the constructor, the plain viewRewardLine as well.
        target.textViewCommentNum = null;
        target.textViewRewardNum = null;

        target.viewPagerDynamicDetails = null;
        target.imageViewDynamicShare = null;
        target.imageViewDynamicLike = null;
        target.imageViewDynamicReward = null;
        target.textViewFollowBtn = null;

        target.circleImageViewUserHead = null;
        target.textViewUserName = null;
        target.imageViewUserStatusAuthor = null;
        target.imageViewUserStatusDraw = null;
        target.textViewSendDate = null;
        target.textViewSendContent = null;

        target.relativeLayoutBookView = null;
        target.imageViewTagPic = null;
        target.textViewTagTitle = null;
        target.textViewTagDes = null;
        target.textViewLikeNum = null;
        target.imageViewMoreIcon = null;
        target.linearLayoutIllustrationPic = null;
        target.imageViewUserStatusLevel = null;

        target.periscopeLayoutLike1 = null;
        target.periscopeLayoutLike2 = null;
        target.smartRefreshLayoutBaseList = null;
        target.viewRewardLine = null;


        // Listeners are detached through this binding's own references, since the anonymous
        // listeners each capture target and would otherwise keep the activity reachable from any
        // view that outlives it.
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
        view7f09058a.setOnClickListener(null);
        view7f09058a = null;

        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;

        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;
        view7f0905b2.setOnClickListener(null);
        view7f0905b2 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;

        // This last view has no target field, so its stored reference is the only way its listener
        // is ever cleared.
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
    }
}
