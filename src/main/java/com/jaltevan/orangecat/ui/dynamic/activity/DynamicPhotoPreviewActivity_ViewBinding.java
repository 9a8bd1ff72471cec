/*
 * Attaches the pager view from the activity's layout to its field, and detaches it again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class DynamicPhotoPreviewActivity_ViewBinding implements Unbinder {
  public DynamicPhotoPreviewActivity target;

  @UiThread
  public DynamicPhotoPreviewActivity_ViewBinding(DynamicPhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPhotoPreviewActivity_ViewBinding(DynamicPhotoPreviewActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a ViewPager.
    target.viewPagerPhotoPreview = Utils.findRequiredViewAsType(source, R.id.viewPager_photoPreview, "field 'viewPagerPhotoPreview'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPhotoPreviewActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerPhotoPreview = null;
  }
}
