package com.jaltevan.orangecat.view.appbarlayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A pager adapter for pages under a collapsing AppBarLayout. When a page becomes the current
 * one, its scroll target gets nested scrolling and the page left behind loses it, so the
 * AppBarLayout follows only the list on screen.
 */
public abstract class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    public Fragment mCurrentFragment;

    public CustomFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object == mCurrentFragment) {
            return;
        }
        setNestedScrolling(mCurrentFragment, false);
        mCurrentFragment = object instanceof Fragment ? (Fragment) object : null;
        setNestedScrolling(mCurrentFragment, true);
    }

    private static void setNestedScrolling(Fragment fragment, boolean enabled) {
        if (fragment instanceof CustomFragment) {
            View target = ((CustomFragment) fragment).getScrollTarget();
            if (target != null) {
                ViewCompat.setNestedScrollingEnabled(target, enabled);
            }
        }
    }
}
