/*
 * Connects a CatalogActivity to its layout. Each required view is looked up by id in the source
 * view and stored on the activity's field where it has one. Each clickable view also gets a
 * listener that forwards to the activity's onClick with the tapped view. The Utils lookups throw
 * when a view is missing or has the wrong type, so the layout must already be in place when the
 * constructor runs. unbind reverses this once: it clears the activity's view fields and removes
 * the three click listeners, and a second call throws.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class CatalogActivity_ViewBinding implements Unbinder {
    public CatalogActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners. imageView_catalogBack has no
     * field on the target, so this is its only reference.
     */
    public View view7f090532;

    public View view7f09052e;

    public View view7f09020c;

    @UiThread
    public CatalogActivity_ViewBinding(CatalogActivity target) {
        // Binding against the decor view lets the lookups search the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CatalogActivity_ViewBinding(final CatalogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textView_catalogTab, "field 'textView_catalogTab' and method 'onClick'");
        target.textView_catalogTab = Utils.castView(view, R.id.textView_catalogTab, "field 'textView_catalogTab'", TextView.class);
        view7f090532 = view;
        // All three listeners call the same onClick, so the activity tells the taps apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_catalogBookmark, "field 'textView_catalogBookmark' and method 'onClick'");
        target.textView_catalogBookmark = Utils.castView(view, R.id.textView_catalogBookmark, "field 'textView_catalogBookmark'", TextView.class);
        view7f09052e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view pager is only stored; it gets no listener and so needs no field here for
        // unbind.
        target.viewPager_catalogList = Utils.findRequiredViewAsType(source, R.id.viewPager_catalogList, "field 'viewPager_catalogList'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.imageView_catalogBack, "method 'onClick'");
        view7f09020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CatalogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest makes any later unbind call hit the exception above.
        this.target = null;

        target.textView_catalogTab = null;
        target.textView_catalogBookmark = null;
        target.viewPager_catalogList = null;

        view7f090532.setOnClickListener(null);
        view7f090532 = null;
        view7f09052e.setOnClickListener(null);
        view7f09052e = null;
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
    }
}
