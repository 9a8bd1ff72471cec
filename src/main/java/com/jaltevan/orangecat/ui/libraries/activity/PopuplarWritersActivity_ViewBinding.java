/*
 * Fills PopuplarWritersActivity's list and refresh-layout fields from the activity's view tree and
 * nulls them again in unbind, which may be called only once.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class PopuplarWritersActivity_ViewBinding implements Unbinder {
  public PopuplarWritersActivity target;

  @UiThread
  public PopuplarWritersActivity_ViewBinding(PopuplarWritersActivity target) {
    // The lookup root is the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopuplarWritersActivity_ViewBinding(PopuplarWritersActivity target, View source) {
    this.target = target;

    // This throws if either id is missing under source or the view found is of the wrong class.
    target.recyclerView_popuplarWriters = Utils.findRequiredViewAsType(source, R.id.recyclerView_popuplarWriters, "field 'recyclerView_popuplarWriters'", RecyclerView.class);
    target.smartRefreshLayout_popuplarWriters = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_popuplarWriters, "field 'smartRefreshLayout_popuplarWriters'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopuplarWritersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail on the null check above.
    this.target = null;

    target.recyclerView_popuplarWriters = null;
    target.smartRefreshLayout_popuplarWriters = null;
  }
}
