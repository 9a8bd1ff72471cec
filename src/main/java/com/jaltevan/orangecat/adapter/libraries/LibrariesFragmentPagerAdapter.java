/*
 * The adapter holds its own copy of the given list, so later adds or removals on the caller's list
 * do not change the pages.
 */
package com.jaltevan.orangecat.adapter.libraries;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of already built fragments; page i is fragments.get(i).
 */
public class LibrariesFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public LibrariesFragmentPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // A null list gives zero pages, and copying also turns the wildcard list into a plain
        // List<Fragment>.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : new ArrayList<Fragment>(fragments);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
