/*
 * Binds three required views from the given source view onto ArtistRecommendFragment's fields in
 * the constructor, and unbind() clears them again; the target reference held here is the only
 * state, and it also guards against a second unbind.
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

public class ArtistRecommendFragment_ViewBinding implements Unbinder {
    public ArtistRecommendFragment target;

    @UiThread
    public ArtistRecommendFragment_ViewBinding(ArtistRecommendFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // given in the quoted text, so a layout without any of these three ids fails at bind time.
        target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_artistList, "field 'recyclerViewRecommend'", RecyclerView.class);
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_base_list, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtistRecommendFragment target = this.target;
        // Clearing target first makes a second unbind() throw instead of silently nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewRecommend = null;
        target.smartRefreshLayoutBaseList = null;
        target.customEmptyView = null;
    }
}
