/*
 * Supplies a fixed set of four message tabs to a ViewPager. Each tab creates a
 * UserMyMessageFragment whose argument is the tab position plus one, so the arguments run from 1
 * to 4.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.ui.user.fragment.UserMyMessageFragment;

public class UserMyMessageFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public UserMyMessageFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Adds one to the zero-based position. For example, the last tab, position 3, creates the
        // fragment with 4.
        return UserMyMessageFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0, 1 or 2 gets the last title.
        return position == 0 ? "消息" : position == 1 ? "获赞" : position == 2 ? "打赏" : "通知";
    }
}
