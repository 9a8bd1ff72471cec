/*
 * Connects CatalogBookmarkFragment to its layout: the constructor finds the bookmark RecyclerView
 * by id under the given root view and stores it in the fragment's field, and unbind clears that
 * field and drops the fragment reference.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class CatalogBookmarkFragment_ViewBinding implements Unbinder {
  public CatalogBookmarkFragment target;

  @UiThread
  public CatalogBookmarkFragment_ViewBinding(CatalogBookmarkFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or is not a RecyclerView.
    target.recyclerView_catalogBookMarkList = Utils.findRequiredViewAsType(source, R.id.recyclerView_catalogBookMarkList, "field 'recyclerView_catalogBookMarkList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogBookmarkFragment target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_catalogBookMarkList = null;
  }
}
