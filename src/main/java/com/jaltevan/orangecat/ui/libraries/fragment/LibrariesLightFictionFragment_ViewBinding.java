/*
 * Butter Knife binding for LibrariesLightFictionFragment. The constructor finds each required view
 * in source and stores it in the fragment's field. It gives eight views a debouncing listener that
 * passes the tapped view to target.onClick. Those eight are also held in this object's fields, so
 * unbind can take their listeners off after nulling the fragment's fields. Four of them, the entry
 * icons, have no field in the fragment and are bound here only for their clicks. unbind may run
 * once; a second call throws.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the banner, list and section views of LibrariesLightFictionFragment. The four entry
 * icons, the single banner, the rank choice and both change-it labels send taps to onClick, which
 * tells them apart by id.
 */
public class LibrariesLightFictionFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and read back as null by unbind to spot a second call.
   */
  public LibrariesLightFictionFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  public View viewSingleBanner;

  public View viewLightFictionMasterpiecesChangeIt;

  public View viewGoodLookingChangeIt;

  public View viewRankChoice;

  /**
   * This and the three entry-icon views below are held only here; the fragment has no field for
   * them.
   */
  public View viewLightFictionClassification;

  public View viewLightFictionRanking;

  public View viewLightFictionSpecial;

  public View viewLightFictionCharacter;

  /**
   * A missing id or wrong view class throws during construction, naming the field or method from
   * the quoted text, so the layout must contain every one of these ids.
   */
  @UiThread
  public LibrariesLightFictionFragment_ViewBinding(final LibrariesLightFictionFragment target, View source) {
    this.target = target;

    // One local serves all eight clickable views: it gets the listener, while the typed cast goes
    // into the fragment's field.
    View view;
    target.banner_lightFiction = Utils.findRequiredViewAsType(source, R.id.banner_lightFiction, "field 'banner_lightFiction'", Banner.class);
    // findRequiredView plus castView does what findRequiredViewAsType does in one call, but keeps
    // the untyped view for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.imageView_singleBanner, "field 'imageView_singleBanner' and method 'onClick'");
    target.imageView_singleBanner = Utils.castView(view, R.id.imageView_singleBanner, "field 'imageView_singleBanner'", ShapeableImageView.class);
    viewSingleBanner = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick with the tapped view, so that method must tell
        // them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.recyclerViewSoaringList = Utils.findRequiredViewAsType(source, R.id.recyclerView_soaringList, "field 'recyclerViewSoaringList'", RecyclerView.class);
    // shadowLayoutSoaringList must be a FrameLayout in the layout, or the cast throws.
    target.shadowLayoutSoaringList = Utils.findRequiredViewAsType(source, R.id.shadowLayout_soaringList, "field 'shadowLayoutSoaringList'", FrameLayout.class);
    target.recyclerView_lightFictionMasterpiecesChangeIt = Utils.findRequiredViewAsType(source, R.id.recyclerView_lightFictionMasterpiecesChangeIt, "field 'recyclerView_lightFictionMasterpiecesChangeIt'", RecyclerView.class);
    target.recyclerView_goodLookingChangeIt = Utils.findRequiredViewAsType(source, R.id.recyclerView_goodLookingChangeIt, "field 'recyclerView_goodLookingChangeIt'", RecyclerView.class);
    target.recyclerView_recommendedByMaoNiang = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommendedByMaoNiang, "field 'recyclerView_recommendedByMaoNiang'", RecyclerView.class);
    // imageview_bannerBg is also looked up by the choiceness binding; each binding searches only
    // its own source view.
    target.imageviewBannerBg = Utils.findRequiredViewAsType(source, R.id.imageview_bannerBg, "field 'imageviewBannerBg'", ImageView.class);
    target.linearLayput_lightFiction = Utils.findRequiredViewAsType(source, R.id.linearLayput_lightFiction, "field 'linearLayput_lightFiction'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_lightFictionMasterpiecesChangeIt, "field 'textView_lightFictionMasterpiecesChangeIt' and method 'onClick'");
    target.textView_lightFictionMasterpiecesChangeIt = Utils.castView(view, R.id.textView_lightFictionMasterpiecesChangeIt, "field 'textView_lightFictionMasterpiecesChangeIt'", TextView.class);
    // Kept so unbind can still reach this label after the fragment's field has been nulled.
    viewLightFictionMasterpiecesChangeIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_goodLookingChangeIt, "field 'textView_goodLookingChangeIt' and method 'onClick'");
    target.textView_goodLookingChangeIt = Utils.castView(view, R.id.textView_goodLookingChangeIt, "field 'textView_goodLookingChangeIt'", TextView.class);
    viewGoodLookingChangeIt = view;
    // Butter Knife keeps the debounce switch in one static flag, so a tap on any of these views
    // also blocks taps on the others until it is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_lightFictionIsFooter = Utils.findRequiredViewAsType(source, R.id.textView_lightFictionIsFooter, "field 'textView_lightFictionIsFooter'", TextView.class);
    target.smartRefreshLayout_lightFiction = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_lightFiction, "field 'smartRefreshLayout_lightFiction'", SmartRefreshLayout.class);
    // textViewSexPreference gets no listener here, unlike the rank-choice image bound next.
    target.textViewSexPreference = Utils.findRequiredViewAsType(source, R.id.textView_sexPreference, "field 'textViewSexPreference'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_rankChoice, "field 'imageViewRankChoice' and method 'onClick'");
    target.imageViewRankChoice = Utils.castView(view, R.id.imageView_rankChoice, "field 'imageViewRankChoice'", ImageView.class);
    viewRankChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout_lightFragment = Utils.findRequiredViewAsType(source, R.id.errorLayout_lightFragment, "field 'errorLayout_lightFragment'", CustomEmptyView.class);
    target.linearLayoutLightView = Utils.findRequiredViewAsType(source, R.id.linearLayout_lightView, "field 'linearLayoutLightView'", LinearLayout.class);
    target.nestedScrollView_lightFiction = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_lightFiction, "field 'nestedScrollView_lightFiction'", NestedScrollView.class);
    // The entry icons are bound by their method alone; a missing id still throws, but nothing of
    // theirs is set on the fragment.
    view = Utils.findRequiredView(source, R.id.imageView_librariesLightFictionclassification, "method 'onClick'");
    viewLightFictionClassification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_librariesLightFictionRanking, "method 'onClick'");
    viewLightFictionRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_librariesLightFictionSpecial, "method 'onClick'");
    viewLightFictionSpecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_librariesLightFictionCharacter, "method 'onClick'");
    viewLightFictionCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LibrariesLightFictionFragment target = this.target;
    // A second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call reaches the throw above instead of clearing twice.
    this.target = null;

    // Only the eighteen fields set in the constructor are nulled; the four entry icons have none.
    target.banner_lightFiction = null;
    target.imageView_singleBanner = null;
    target.recyclerViewSoaringList = null;
    target.shadowLayoutSoaringList = null;
    target.recyclerView_lightFictionMasterpiecesChangeIt = null;
    target.recyclerView_goodLookingChangeIt = null;
    target.recyclerView_recommendedByMaoNiang = null;
    target.imageviewBannerBg = null;
    target.linearLayput_lightFiction = null;
    target.textView_lightFictionMasterpiecesChangeIt = null;
    target.textView_goodLookingChangeIt = null;
    target.textView_lightFictionIsFooter = null;
    target.smartRefreshLayout_lightFiction = null;
    target.textViewSexPreference = null;
    target.imageViewRankChoice = null;
    target.errorLayout_lightFragment = null;
    target.linearLayoutLightView = null;
    target.nestedScrollView_lightFiction = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    viewSingleBanner.setOnClickListener(null);
    viewSingleBanner = null;
    // These fields are dereferenced without a check, so unbind depends on the constructor having
    // run to the end.
    viewLightFictionMasterpiecesChangeIt.setOnClickListener(null);
    viewLightFictionMasterpiecesChangeIt = null;
    viewGoodLookingChangeIt.setOnClickListener(null);
    viewGoodLookingChangeIt = null;
    viewRankChoice.setOnClickListener(null);
    viewRankChoice = null;
    // The entry icons lose their listeners here too, even though the fragment never held them.
    viewLightFictionClassification.setOnClickListener(null);
    viewLightFictionClassification = null;
    viewLightFictionRanking.setOnClickListener(null);
    viewLightFictionRanking = null;
    viewLightFictionSpecial.setOnClickListener(null);
    viewLightFictionSpecial = null;
    viewLightFictionCharacter.setOnClickListener(null);
    viewLightFictionCharacter = null;
  }
}
