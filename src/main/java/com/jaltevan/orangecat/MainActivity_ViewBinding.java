/*
 * Binds MainActivity's view fields to views found by id under a source view, wires three
 * containers to the activity's viewClick method, and undoes all of it in unbind. The constructor
 * must run before the activity reads any of these fields. Each lookup throws if its id is absent
 * or the view has the wrong type. The three clickable views are also kept in this object's own
 * fields, because unbind needs them to remove their listeners after the activity's fields have
 * been nulled.
 */
package com.jaltevan.orangecat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; when it is null, the bindings count as cleared.
   */
  public MainActivity target;

  /**
   * Keeps the clickable view bound from linearLayout_libraries so that unbind can detach its
   * listener.
   */
  public View view7f0902e0;

  public View view7f0902f2;

  public View view7f0902e6;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fragment_main = Utils.findRequiredViewAsType(source, R.id.fragment_main, "field 'fragment_main'", FrameLayout.class);
    // The view is fetched once, then cast for the field and reused for the listener; the
    // description string only shows up in the error raised when the lookup fails.
    view = Utils.findRequiredView(source, R.id.linearLayout_libraries, "field 'linearLayout_libraries' and method 'viewClick'");
    target.linearLayout_libraries = Utils.castView(view, R.id.linearLayout_libraries, "field 'linearLayout_libraries'", LinearLayout.class);
    view7f0902e0 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has passed on, so
    // viewClick is not flooded by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.imageView_libraries = Utils.findRequiredViewAsType(source, R.id.imageView_libraries, "field 'imageView_libraries'", ImageView.class);
    target.textView_libraries = Utils.findRequiredViewAsType(source, R.id.textView_libraries, "field 'textView_libraries'", TextView.class);
    // Here the linearLayout_shelf id fills the linearLayout_artist field, and just below, the
    // artist ids fill the shelf image and text fields.
    view = Utils.findRequiredView(source, R.id.linearLayout_shelf, "field 'linearLayout_artist' and method 'viewClick'");
    target.linearLayout_artist = Utils.castView(view, R.id.linearLayout_shelf, "field 'linearLayout_artist'", LinearLayout.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.imageView_shelf = Utils.findRequiredViewAsType(source, R.id.imageView_artist, "field 'imageView_shelf'", ImageView.class);
    target.textView_shelf = Utils.findRequiredViewAsType(source, R.id.textView_artist, "field 'textView_shelf'", TextView.class);
    target.linearLayout_dynamic = Utils.findRequiredViewAsType(source, R.id.linearLayout_dynamic, "field 'linearLayout_dynamic'", LinearLayout.class);
    target.imageView_dynamic = Utils.findRequiredViewAsType(source, R.id.imageView_dynamic, "field 'imageView_dynamic'", ImageView.class);
    target.textView_dynamic = Utils.findRequiredViewAsType(source, R.id.textView_dynamic, "field 'textView_dynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_mine, "field 'linearLayout_mine' and method 'viewClick'");
    // This container is cast to RelativeLayout, unlike the other clickable containers.
    target.linearLayout_mine = Utils.castView(view, R.id.linearLayout_mine, "field 'linearLayout_mine'", RelativeLayout.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.imageView_mine = Utils.findRequiredViewAsType(source, R.id.imageView_mine, "field 'imageView_mine'", ImageView.class);
    target.textView_mine = Utils.findRequiredViewAsType(source, R.id.textView_mine, "field 'textView_mine'", TextView.class);
    target.linearLayout_bottom = Utils.findRequiredViewAsType(source, R.id.linearLayout_bottom, "field 'linearLayout_bottom'", LinearLayout.class);
    target.imageViewMsgPoint = Utils.findRequiredViewAsType(source, R.id.imageView_msgPoint, "field 'imageViewMsgPoint'", ImageView.class);
    // Kept as a plain View, so no type cast is applied.
    target.main_bottom_view = Utils.findRequiredView(source, R.id.main_bottom_view, "field 'main_bottom_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_main = null;
    target.linearLayout_libraries = null;
    target.imageView_libraries = null;
    target.textView_libraries = null;
    target.linearLayout_artist = null;
    target.imageView_shelf = null;
    target.textView_shelf = null;
    target.linearLayout_dynamic = null;
    target.imageView_dynamic = null;
    target.textView_dynamic = null;
    target.linearLayout_mine = null;
    target.imageView_mine = null;
    target.textView_mine = null;
    target.linearLayout_bottom = null;
    target.imageViewMsgPoint = null;
    target.main_bottom_view = null;

    // Clearing each listener drops the anonymous listener object that holds the activity
    // reference.
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
  }
}
