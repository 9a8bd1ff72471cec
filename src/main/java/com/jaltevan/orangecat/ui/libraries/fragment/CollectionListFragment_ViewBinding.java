/*
 * Wires three views of CollectionListFragment's layout into its fields, and clears them again. The
 * constructor looks up each view in source by id; unbind drops the target and then nulls those
 * same fields.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class CollectionListFragment_ViewBinding implements Unbinder {
  public CollectionListFragment target;

  @UiThread
  public CollectionListFragment_ViewBinding(CollectionListFragment target, View source) {
    this.target = target;

    // A lookup throws if source lacks the id or holds a view of another type; the quoted text
    // names the field in that error.
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    target.recyclerView_collectionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_collectionList, "field 'recyclerView_collectionList'", RecyclerView.class);
    target.smartRefreshLayout_collectionList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_collectionList, "field 'smartRefreshLayout_collectionList'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customEmptyView = null;
    target.recyclerView_collectionList = null;
    target.smartRefreshLayout_collectionList = null;
  }
}
