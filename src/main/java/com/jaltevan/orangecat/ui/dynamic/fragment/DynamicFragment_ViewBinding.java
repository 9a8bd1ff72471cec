/*
 * Connects DynamicFragment's view fields and its single click handler to the views in the
 * fragment's inflated layout, following the ButterKnife Unbinder pattern. The constructor looks up
 * each required view in source and stores it on the target. For the follow title, the recommend
 * title and the publish button, it also keeps the view in a field of its own and attaches a
 * debounced listener that forwards to onViewClicked. unbind undoes this only once: it clears the
 * target's fields and detaches those three listeners, and any later call throws.
 */
package com.jaltevan.orangecat.ui.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    public DynamicFragment target;

    /**
     * The three views that carry click listeners are held here so unbind can remove the listeners
     * after the target's fields are cleared.
     */
    public View view7f090589;
    public View view7f0905fc;
    public View view7f090219;

    @UiThread
    public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.textView_follow, "field 'textViewFollow' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView.
        target.textViewFollow = Utils.castView(view, R.id.textView_follow, "field 'textViewFollow'", TextView.class);
        view7f090589 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_recommend, "field 'textViewRecommend' and method 'onViewClicked'");
        target.textViewRecommend = Utils.castView(view, R.id.textView_recommend, "field 'textViewRecommend'", TextView.class);
        view7f0905fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up, type-checked and assigned.
        target.viewPagerDynamicHome = Utils.findRequiredViewAsType(source, R.id.viewPager_dynamicHome, "field 'viewPagerDynamicHome'", ViewPager.class);
        target.linearLayoutTabView = Utils.findRequiredViewAsType(source, R.id.linearLayout_tabView, "field 'linearLayoutTabView'", RelativeLayout.class);
        target.imageViewArtistSearch = Utils.findRequiredViewAsType(source, R.id.imageView_artistSearch, "field 'imageViewArtistSearch'", ImageView.class);
        // These three are kept as plain View, which is all that setOnTouchListener in initView
        // needs.
        target.viewLeftLayout = Utils.findRequiredView(source, R.id.view_leftLayout, "field 'viewLeftLayout'");
        target.viewCenterLayout = Utils.findRequiredView(source, R.id.view_centerLayout, "field 'viewCenterLayout'");
        target.viewRightLayout = Utils.findRequiredView(source, R.id.view_rightLayout, "field 'viewRightLayout'");
        view = Utils.findRequiredView(source, R.id.imageView_dynamicPulish, "field 'imageViewDynamicPulish' and method 'onViewClicked'");
        target.imageViewDynamicPulish = Utils.castView(view, R.id.imageView_dynamicPulish, "field 'imageViewDynamicPulish'", ImageView.class);
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        // Reading and then nulling target makes unbind single use; a second call hits this null
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewFollow = null;
        target.textViewRecommend = null;
        target.viewPagerDynamicHome = null;
        target.linearLayoutTabView = null;
        target.imageViewArtistSearch = null;
        target.viewLeftLayout = null;
        target.viewCenterLayout = null;
        target.viewRightLayout = null;
        target.imageViewDynamicPulish = null;

        // Removing the listeners stops the views from holding the target fragment through the
        // anonymous listeners.
        view7f090589.setOnClickListener(null);
        view7f090589 = null;
        view7f0905fc.setOnClickListener(null);
        view7f0905fc = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
    }
}
