/*
 * Connects a CharacterListActivity to its layout by finding the two recycler views, the refresh
 * layout and the fold toggle by id and storing them on the activity's fields. Only the toggle gets
 * a click listener, which calls upAndDown. The lookups throw if a view is missing or has another
 * type, so binding needs the layout already in place. unbind clears those fields and the listener
 * once, and a second call throws.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

public class CharacterListActivity_ViewBinding implements Unbinder {
    public CharacterListActivity target;

    public View view7f09026e;

    @UiThread
    public CharacterListActivity_ViewBinding(CharacterListActivity target) {
        // The decor view is the search root, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CharacterListActivity_ViewBinding(final CharacterListActivity target, View source) {
        this.target = target;
        target.recyclerView_characterClassification = Utils.findRequiredViewAsType(source, R.id.recyclerView_characterClassification, "field 'recyclerView_characterClassification'", RecyclerView.class);
        target.recyclerView_characterList = Utils.findRequiredViewAsType(source, R.id.recyclerView_characterList, "field 'recyclerView_characterList'", RecyclerView.class);
        target.smartRefreshLayout_characterList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_characterList, "field 'smartRefreshLayout_characterList'", MySmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imageView_upAndDown, "field 'imageView_upAndDown' and method 'upAndDown'");
        target.imageView_upAndDown = Utils.castView(view, R.id.imageView_upAndDown, "field 'imageView_upAndDown'", ImageView.class);
        view7f09026e = view;
        // The debouncing listener drops further taps until the current one has been handled, so
        // upAndDown does not run twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upAndDown();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CharacterListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind throw above.
        this.target = null;

        target.recyclerView_characterClassification = null;
        target.recyclerView_characterList = null;
        target.smartRefreshLayout_characterList = null;
        target.imageView_upAndDown = null;

        view7f09026e.setOnClickListener(null);
        view7f09026e = null;
    }
}
