package com.jaltevan.orangecat.view.appbarlayout;

import android.view.View;

import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;

/**
 * A page of a CustomFragmentPagerAdapter under a collapsing AppBarLayout. It names the view
 * that scrolls its content, so that only the page on screen drives the AppBarLayout. Each page
 * also reloads itself when its empty view asks (onRetry).
 */
public abstract class CustomFragment extends BaseFragment implements CustomEmptyView.OnRetryListener {

    /**
     * The nested-scrolling view of this page (usually its RecyclerView), or null before the
     * page's views exist.
     */
    public abstract View getScrollTarget();
}
