/*
 * Connects CatalogFragment to its layout: the constructor finds the chapter count text, the sort
 * icon, the chapter list and the back-to-top icon by id and stores them in the fragment's fields.
 * Clicks on both icons are routed to the fragment's onClick, which tells them apart by view id.
 * The two clickable views are also kept here so that unbind can remove their listeners; unbind
 * then clears all four fragment fields and the fragment reference, and may run only once.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  public CatalogFragment target;

  /**
   * Held only so unbind can detach its click listener.
   */
  public View viewCatalogBackTop;

  public View viewSortChapter;

  @UiThread
  public CatalogFragment_ViewBinding(final CatalogFragment target, View source) {
    this.target = target;

    View view;
    target.textView_totalChapter = Utils.findRequiredViewAsType(source, R.id.textView_totalChapter, "field 'textView_totalChapter'", TextView.class);
    // The description names both the field and onClick and appears in the error thrown if the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.imageView_sortChapter, "field 'imageView_sortChapter' and method 'onClick'");
    target.imageView_sortChapter = Utils.castView(view, R.id.imageView_sortChapter, "field 'imageView_sortChapter'", ImageView.class);
    viewSortChapter = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // reverse the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewCatalogList = Utils.findRequiredViewAsType(source, R.id.recyclerView_catalogList, "field 'recyclerViewCatalogList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageView_catalogBackTop, "field 'imageViewCatalogBackTop' and method 'onClick'");
    target.imageViewCatalogBackTop = Utils.castView(view, R.id.imageView_catalogBackTop, "field 'imageViewCatalogBackTop'", ImageView.class);
    viewCatalogBackTop = view;
    // Same routing as the sort icon; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_totalChapter = null;
    target.imageView_sortChapter = null;
    target.recyclerViewCatalogList = null;
    target.imageViewCatalogBackTop = null;

    viewSortChapter.setOnClickListener(null);
    viewSortChapter = null;
    viewCatalogBackTop.setOnClickListener(null);
    viewCatalogBackTop = null;
  }
}
