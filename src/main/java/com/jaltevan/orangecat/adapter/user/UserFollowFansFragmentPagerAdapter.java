/*
 * Serves a two-tab pager of UserFollowFansFragment instances for one user, with tab 0 titled 关注
 * and tab 1 titled 粉丝.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.ui.user.fragment.UserFollowFansFragment;

import java.util.ArrayList;

public class UserFollowFansFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<UserFollowFansFragment> fragments;

    public String mUserId;
    public UserFollowFansFragmentPagerAdapter(@NonNull FragmentManager fm, String userId) {
        super(fm);
        mUserId = userId;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        for (int i = 0; i < 2; i++) {
            // The loop index is passed as the fragment's type, so fragments 0 and 1 differ only by
            // that value and share mUserId.
            fragments.add(UserFollowFansFragment.newInstance(i,mUserId));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "关注" : "粉丝";
    }
}
