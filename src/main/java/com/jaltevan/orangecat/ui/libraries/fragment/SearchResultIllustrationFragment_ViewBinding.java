/*
 * Looks up three views of SearchResultIllustrationFragment's layout by id and stores them in its
 * fields; unbind forgets the target and nulls the fields. It uses the same ids and view types as
 * the author search binding.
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

public class SearchResultIllustrationFragment_ViewBinding implements Unbinder {
  public SearchResultIllustrationFragment target;

  @UiThread
  public SearchResultIllustrationFragment_ViewBinding(SearchResultIllustrationFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message, before any later field is set.
    target.fictionRecycleView = Utils.findRequiredViewAsType(source, R.id.fiction_recycle_view, "field 'fictionRecycleView'", RecyclerView.class);
    target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_base_list, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultIllustrationFragment target = this.target;
    // Guards against a repeated unbind, which would find target already null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fictionRecycleView = null;
    target.smartRefreshLayoutBaseList = null;
    target.customEmptyView = null;
  }
}
