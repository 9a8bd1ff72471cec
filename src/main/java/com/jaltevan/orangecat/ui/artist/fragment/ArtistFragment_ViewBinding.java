/*
 * Connects the views of the ArtistFragment layout to its public fields and routes clicks on the
 * follow title, the recommend title and the search icon to onViewClicked. Each clickable view is
 * also kept in a field of its own so unbind can remove its listener. unbind nulls every bound
 * field on the fragment and can run only once per binding.
 */
package com.jaltevan.orangecat.ui.artist.fragment;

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

public class ArtistFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ArtistFragment target;

    public View textViewFollowView;
    public View textViewRecommendView;
    public View imageViewArtistSearchView;

    @UiThread
    public ArtistFragment_ViewBinding(ArtistFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, so a missing required view fails when the
        // fragment is bound rather than on first use.
        view = Utils.findRequiredView(source, R.id.textView_follow, "field 'textViewFollow' and method 'onViewClicked'");
        target.textViewFollow = Utils.castView(view, R.id.textView_follow, "field 'textViewFollow'", TextView.class);
        textViewFollowView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_recommend, "field 'textViewRecommend' and method 'onViewClicked'");
        target.textViewRecommend = Utils.castView(view, R.id.textView_recommend, "field 'textViewRecommend'", TextView.class);
        textViewRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.viewPagerArtistHome = Utils.findRequiredViewAsType(source, R.id.viewPager_dynamicHome, "field 'viewPagerArtistHome'", ViewPager.class);
        target.linearLayoutTabView = Utils.findRequiredViewAsType(source, R.id.linearLayout_tabView, "field 'linearLayoutTabView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imageView_artistSearch, "field 'imageViewArtistSearch' and method 'onViewClicked'");
        target.imageViewArtistSearch = Utils.castView(view, R.id.imageView_artistSearch, "field 'imageViewArtistSearch'", ImageView.class);
        imageViewArtistSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three views are bound as plain Views with no cast; their touch listeners are set
        // by ArtistFragment.initView.
        target.viewLeftLayout = Utils.findRequiredView(source, R.id.view_leftLayout, "field 'viewLeftLayout'");
        target.viewCenterLayout = Utils.findRequiredView(source, R.id.view_centerLayout, "field 'viewCenterLayout'");
        target.viewRightLayout = Utils.findRequiredView(source, R.id.view_rightLayout, "field 'viewRightLayout'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ArtistFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewFollow = null;
        target.textViewRecommend = null;
        target.viewPagerArtistHome = null;
        target.linearLayoutTabView = null;
        target.imageViewArtistSearch = null;
        target.viewLeftLayout = null;
        target.viewCenterLayout = null;
        target.viewRightLayout = null;

        // Listeners are detached so the views no longer forward clicks to the fragment.
        textViewFollowView.setOnClickListener(null);
        textViewFollowView = null;
        textViewRecommendView.setOnClickListener(null);
        textViewRecommendView = null;
        imageViewArtistSearchView.setOnClickListener(null);
        imageViewArtistSearchView = null;
    }
}
