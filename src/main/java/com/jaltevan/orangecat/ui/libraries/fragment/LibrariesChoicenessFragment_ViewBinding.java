/*
 * Butter Knife binding for LibrariesChoicenessFragment. The constructor looks up each view the
 * fragment needs in source and writes it into the fragment's fields. For five views it also
 * installs a listener that hands the tapped view to target.onClick. Those five are kept in this
 * object's own fields, because unbind must take their listeners off after it has nulled the
 * fragment's fields. unbind may run once; a second call throws.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the banner, section lists and change-it/more labels of LibrariesChoicenessFragment. The
 * labels send taps to onClick, which tells them apart by id.
 */
public class LibrariesChoicenessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses null here to detect a second call.
   */
  public LibrariesChoicenessFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  public View view7f090592;

  /**
   * Like view7f090592, set once in the constructor and cleared together with its listener in
   * unbind.
   */
  public View view7f0905db;

  public View view7f090644;

  public View view7f09065a;

  public View view7f090548;

  /**
   * Every lookup is required: a missing id or a view of another class throws at once, naming the
   * quoted field or method in the message. The layout and the fragment's field types must
   * therefore match exactly.
   */
  @UiThread
  public LibrariesChoicenessFragment_ViewBinding(final LibrariesChoicenessFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs the plain View for its listener and the typed
    // view for the field.
    View view;
    target.smartRefreshLayout_choiceness = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_choiceness, "field 'smartRefreshLayout_choiceness'", SmartRefreshLayout.class);
    target.nestedScrollView_choiceness = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_choiceness, "field 'nestedScrollView_choiceness'", NestedScrollView.class);
    target.linearLayput_librariesChoiceness = Utils.findRequiredViewAsType(source, R.id.linearLayput_librariesChoiceness, "field 'linearLayput_librariesChoiceness'", FrameLayout.class);
    target.banner_librariesChoiceness = Utils.findRequiredViewAsType(source, R.id.banner_librariesChoiceness, "field 'banner_librariesChoiceness'", Banner.class);
    target.imageviewBannerBg = Utils.findRequiredViewAsType(source, R.id.imageview_bannerBg, "field 'imageviewBannerBg'", ImageView.class);
    target.recyclerView_greatPotential = Utils.findRequiredViewAsType(source, R.id.recyclerView_greatPotential, "field 'recyclerView_greatPotential'", RecyclerView.class);
    // Clickable views with a field take two steps: findRequiredView finds the view, then castView
    // checks its type for the field, while the untyped view keeps the listener.
    view = Utils.findRequiredView(source, R.id.textView_greatPotentialChangeIt, "field 'textView_greatPotentialChangeIt' and method 'onClick'");
    target.textView_greatPotentialChangeIt = Utils.castView(view, R.id.textView_greatPotentialChangeIt, "field 'textView_greatPotentialChangeIt'", TextView.class);
    view7f090592 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can branch on its id; all five listeners share
        // that one method.
        target.onClick(p0);
      }
    });
    target.recyclerView_popularWriters = Utils.findRequiredViewAsType(source, R.id.recyclerView_popularWriters, "field 'recyclerView_popularWriters'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_popularWritersMore, "field 'textView_popularWritersMore' and method 'onClick'");
    target.textView_popularWritersMore = Utils.castView(view, R.id.textView_popularWritersMore, "field 'textView_popularWritersMore'", TextView.class);
    view7f0905db = view;
    // Butter Knife keeps the debounce switch in one static flag, so a tap on any of these labels
    // briefly blocks taps on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_treasureNewBook = Utils.findRequiredViewAsType(source, R.id.recyclerView_treasureNewBook, "field 'recyclerView_treasureNewBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_treasureNewBookChangeIt, "field 'textView_treasureNewBookChangeIt' and method 'onClick'");
    target.textView_treasureNewBookChangeIt = Utils.castView(view, R.id.textView_treasureNewBookChangeIt, "field 'textView_treasureNewBookChangeIt'", TextView.class);
    view7f090644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_characterOfThe = Utils.findRequiredViewAsType(source, R.id.recyclerView_characterOfThe, "field 'recyclerView_characterOfThe'", RecyclerView.class);
    target.recyclerView_choicenessRecommendedByMaoNiang = Utils.findRequiredViewAsType(source, R.id.recyclerView_choicenessRecommendedByMaoNiang, "field 'recyclerView_choicenessRecommendedByMaoNiang'", RecyclerView.class);
    target.textView_isFooter = Utils.findRequiredViewAsType(source, R.id.textView_isFooter, "field 'textView_isFooter'", TextView.class);
    target.errorLayout_libFragment = Utils.findRequiredViewAsType(source, R.id.errorLayout_libFragment, "field 'errorLayout_libFragment'", CustomEmptyView.class);
    target.linearLayoutChoiceView = Utils.findRequiredViewAsType(source, R.id.linearLayout_choiceView, "field 'linearLayoutChoiceView'", LinearLayout.class);
    target.recyclerViewWindVane = Utils.findRequiredViewAsType(source, R.id.recyclerView_windVane, "field 'recyclerViewWindVane'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_windVaneChangeIt, "field 'textViewWindVaneChangeIt' and method 'onClick'");
    target.textViewWindVaneChangeIt = Utils.castView(view, R.id.textView_windVaneChangeIt, "field 'textViewWindVaneChangeIt'", TextView.class);
    view7f09065a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayoutWindVaneView = Utils.findRequiredViewAsType(source, R.id.relativeLayout_windVaneView, "field 'relativeLayoutWindVaneView'", RelativeLayout.class);
    // The field named LinearLayout is filled with a RelativeLayout found by the id of the same
    // name.
    target.LinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'LinearLayout'", RelativeLayout.class);
    // This label has no field in the fragment; it is looked up only for its click, so it is
    // fetched untyped and held only in view7f090548.
    view = Utils.findRequiredView(source, R.id.textView_characterOfTheMore, "method 'onClick'");
    view7f090548 = view;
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
    LibrariesChoicenessFragment target = this.target;
    // A second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // Every view field the constructor filled is nulled, including the clickable labels;
    // textView_characterOfTheMore has no field to clear.
    target.smartRefreshLayout_choiceness = null;
    target.nestedScrollView_choiceness = null;
    target.linearLayput_librariesChoiceness = null;
    target.banner_librariesChoiceness = null;
    target.imageviewBannerBg = null;
    target.recyclerView_greatPotential = null;
    target.textView_greatPotentialChangeIt = null;
    target.recyclerView_popularWriters = null;
    target.textView_popularWritersMore = null;
    target.recyclerView_treasureNewBook = null;
    target.textView_treasureNewBookChangeIt = null;
    target.recyclerView_characterOfThe = null;
    target.recyclerView_choicenessRecommendedByMaoNiang = null;
    target.textView_isFooter = null;
    target.errorLayout_libFragment = null;
    target.linearLayoutChoiceView = null;
    target.recyclerViewWindVane = null;
    target.textViewWindVaneChangeIt = null;
    target.relativeLayoutWindVaneView = null;
    target.LinearLayout = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    view7f090592.setOnClickListener(null);
    // These fields are read without a null check, so unbind relies on the constructor having run
    // to the end.
    view7f090592 = null;
    view7f0905db.setOnClickListener(null);
    view7f0905db = null;
    view7f090644.setOnClickListener(null);
    view7f090644 = null;
    view7f09065a.setOnClickListener(null);
    view7f09065a = null;
    view7f090548.setOnClickListener(null);
    view7f090548 = null;
  }
}
