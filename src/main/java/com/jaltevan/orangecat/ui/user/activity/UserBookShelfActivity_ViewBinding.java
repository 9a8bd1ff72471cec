/*
 * Binds the four @BindView fields of UserBookShelfActivity to views found by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup uses findRequiredViewAsType with a field
 * description for its error message. unbind nulls the same four fields and may succeed only once.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;

public class UserBookShelfActivity_ViewBinding implements Unbinder {
  public UserBookShelfActivity target;

  @UiThread
  public UserBookShelfActivity_ViewBinding(UserBookShelfActivity target) {
    // Delegates with the decor view, so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBookShelfActivity_ViewBinding(UserBookShelfActivity target, View source) {
    this.target = target;

    // Every id must exist under source with the stated view type.
    target.viewPageBookShelf = Utils.findRequiredViewAsType(source, R.id.viewPage_bookShelf, "field 'viewPageBookShelf'", ViewPager.class);
    target.recyclerViewBookShelf = Utils.findRequiredViewAsType(source, R.id.recyclerView_bookShelf, "field 'recyclerViewBookShelf'", RecyclerView.class);
    target.linearLayoutIndicatorView = Utils.findRequiredViewAsType(source, R.id.linearLayout_indicatorView, "field 'linearLayoutIndicatorView'", LinearLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBookShelfActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referencing the activity.
    this.target = null;

    target.viewPageBookShelf = null;
    target.recyclerViewBookShelf = null;
    target.linearLayoutIndicatorView = null;
    target.customEmptyView = null;
  }
}
