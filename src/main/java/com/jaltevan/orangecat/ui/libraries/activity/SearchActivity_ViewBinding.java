/*
 * Connects the search screen's views to the fields of SearchActivity and routes its taps. The
 * constructor looks up each view in the given source. Five clickable views get debouncing
 * listeners: four call onViewClick and the back button calls searchBack. The field-backed
 * clickables are both set on the activity and kept here, while the search icon and back button are
 * kept only here. unbind nulls the twelve fields it set and then detaches all five listeners.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

/**
 * Binds the search field, history, hot key and result views of SearchActivity. The refresh, search,
 * delete and clear views send taps to onViewClick; the back button calls searchBack.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; clearing it in unbind marks the binding as done.
     */
    public SearchActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners.
     */
    public View viewImageViewDelete;

    /**
     * These fields hold the clear, hot-key, search-icon and back views so their listeners can be
     * removed later.
     */
    public View viewClearCache;

    public View viewUpHotKey;

    public View viewSearchIcon;

    public View viewSearchBack;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The layout id custom_empty_view is bound to the field customEmptyView; ids and field
        // names do not always match, such as search_list and searchList below.
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.custom_empty_view, "field 'customEmptyView'", CustomEmptyView.class);
        target.editText_search = Utils.findRequiredViewAsType(source, R.id.editText_search, "field 'editText_search'", EditText.class);
        // One lookup serves both the field and the click handler, and the description names both
        // if the view is missing.
        view = Utils.findRequiredView(source, R.id.imageViewDelete, "field 'imageViewDelete' and method 'onViewClick'");
        // castView checks that the found view is an ImageView before assigning it.
        target.imageViewDelete = Utils.castView(view, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
        viewImageViewDelete = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The clear view is bound the same way as the delete view: it is stored as a TextView and
        // also routed to onViewClick.
        view = Utils.findRequiredView(source, R.id.ClearCache, "field 'ClearCache' and method 'onViewClick'");
        target.ClearCache = Utils.castView(view, R.id.ClearCache, "field 'ClearCache'", TextView.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // History, hot text and result views are fields only, with no listeners.
        target.recyclerViewHistoryView = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistoryView, "field 'recyclerViewHistoryView'", RecyclerView.class);
        target.textViewNoHistoryRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoHistoryRecord, "field 'textViewNoHistoryRecord'", TextView.class);
        target.textViewHotText = Utils.findRequiredViewAsType(source, R.id.textViewHotText, "field 'textViewHotText'", TextView.class);
        // The hot-key view is both a field and a click target, like the delete and clear views.
        view = Utils.findRequiredView(source, R.id.upHotKey, "field 'upHotKey' and method 'onViewClick'");
        target.upHotKey = Utils.castView(view, R.id.upHotKey, "field 'upHotKey'", TextView.class);
        viewUpHotKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.smartRefreshLayoutBaseList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayoutBaseList, "field 'smartRefreshLayoutBaseList'", MySmartRefreshLayout.class);
        target.fictionRecycleView = Utils.findRequiredViewAsType(source, R.id.fictionRecycleView, "field 'fictionRecycleView'", RecyclerView.class);
        // The results list uses the layout id search_list but the field name searchList.
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
        target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hotSearch, "field 'hotSearch'", RecyclerView.class);
        // The search icon has no field on the activity; it is looked up only to route its taps to
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.imageView_searchIcon, "method 'onViewClick'");
        viewSearchIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The back button has no field on the target; it calls searchBack, which takes no view.
        view = Utils.findRequiredView(source, R.id.imageView_searchBack, "method 'searchBack'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the duplicate-call check holds even if a later
        // step throws.
        this.target = null;

        // Every field set in the constructor is nulled here so the activity no longer holds its
        // views.
        target.customEmptyView = null;
        target.editText_search = null;
        target.imageViewDelete = null;
        target.ClearCache = null;
        target.recyclerViewHistoryView = null;
        target.textViewNoHistoryRecord = null;
        target.textViewHotText = null;
        target.upHotKey = null;
        target.smartRefreshLayoutBaseList = null;
        target.fictionRecycleView = null;
        target.searchList = null;
        target.hotSearch = null;

        // Listeners are removed because each anonymous listener holds the activity through target.
        viewImageViewDelete.setOnClickListener(null);
        // Each view reference held here is dropped after its listener is removed.
        viewImageViewDelete = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewUpHotKey.setOnClickListener(null);
        viewUpHotKey = null;
        viewSearchIcon.setOnClickListener(null);
        viewSearchIcon = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
    }
}
