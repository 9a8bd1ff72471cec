/*
 * Binds two views of a SpecialTopicActivity to its fields and clears them again. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor resolves
 * each id with Utils.findRequiredViewAsType, which also casts the view to the field's type. unbind
 * nulls both fields and may run only once per binding.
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

public class SpecialTopicActivity_ViewBinding implements Unbinder {
  public SpecialTopicActivity target;

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target, View source) {
    this.target = target;

    target.recyclerView_lightFictionSpecial = Utils.findRequiredViewAsType(source, R.id.recyclerView_lightFictionSpecial, "field 'recyclerView_lightFictionSpecial'", RecyclerView.class);
    target.smartRefreshLayout_specialTopic = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_specialTopic, "field 'smartRefreshLayout_specialTopic'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialTopicActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_lightFictionSpecial = null;
    target.smartRefreshLayout_specialTopic = null;
  }
}
