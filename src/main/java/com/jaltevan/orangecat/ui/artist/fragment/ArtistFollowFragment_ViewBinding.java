/*
 * Binds the fragment's three required views by id and assigns them to its public fields. unbind
 * nulls those fields and may run once per binding.
 */
package com.jaltevan.orangecat.ui.artist.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class ArtistFollowFragment_ViewBinding implements Unbinder {
  public ArtistFollowFragment target;

  @UiThread
  public ArtistFollowFragment_ViewBinding(ArtistFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, and its message
    // names the field.
    target.recyclerViewFollow = Utils.findRequiredViewAsType(source, R.id.recyclerView_follow, "field 'recyclerViewFollow'", RecyclerView.class);
    target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_baseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistFollowFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFollow = null;
    target.smartRefreshLayoutBaseList = null;
    target.customEmptyView = null;
  }
}
