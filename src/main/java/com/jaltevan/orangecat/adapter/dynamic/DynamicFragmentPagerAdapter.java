/*
 * Supplies the dynamic-post pager with two fixed pages. The constructor builds a follow fragment
 * at index 0 and a recommend fragment at index 1, and gives each the HomeContract scroll listener.
 * getItem then hands back those stored instances.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicFollowFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicRecommendFragment;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;

public class DynamicFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the two fragments added by the constructor; the fixed count of 2 in getCount relies on
     * that size.
     */
    public ArrayList<BaseFragment> fragments;

    public DynamicFragmentPagerAdapter(@NonNull FragmentManager fm, HomeContract.MainScrollListener listener) {
        super(fm);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        for (int i = 0; i < 2; i++) {
            BaseFragment fragment;
            if (i == 0) {
                fragment = DynamicFollowFragment.newInstance().setMainFragmentScrollListener(listener);
            } else {
                fragment = DynamicRecommendFragment.newInstance(1, "").setMainFragmentScrollListener(listener);
            }
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 and 1 throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the first title literal and any other position the second.
        return position == 0 ? "关注" : "推荐";
    }
}
