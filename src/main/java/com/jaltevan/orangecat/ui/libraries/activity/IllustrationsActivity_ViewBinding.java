/*
 * Finds the three views that IllustrationsActivity marks with BindView, stores them in its fields,
 * and clears them again on unbind. No click listeners are set, so unbind only nulls the fields,
 * and a second unbind throws because target is already null.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

public class IllustrationsActivity_ViewBinding implements Unbinder {
  public IllustrationsActivity target;

  @UiThread
  public IllustrationsActivity_ViewBinding(IllustrationsActivity target) {
    // Binding from the decor view needs the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllustrationsActivity_ViewBinding(IllustrationsActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is missing or the
    // view has another type.
    target.recyclerView_illustrationsTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_illustrationsTitle, "field 'recyclerView_illustrationsTitle'", RecyclerView.class);
    target.recyclerView_illustrationsList = Utils.findRequiredViewAsType(source, R.id.recyclerView_illustrationsList, "field 'recyclerView_illustrationsList'", RecyclerView.class);
    target.periscopeLayout_illustrationsLike = Utils.findRequiredViewAsType(source, R.id.periscopeLayout_illustrationsLike, "field 'periscopeLayout_illustrationsLike'", PeriscopeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllustrationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_illustrationsTitle = null;
    target.recyclerView_illustrationsList = null;
    target.periscopeLayout_illustrationsLike = null;
  }
}
