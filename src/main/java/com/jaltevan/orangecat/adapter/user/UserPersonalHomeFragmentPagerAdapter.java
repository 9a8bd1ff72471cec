/*
 * Supplies profile tabs whose count, fragments and titles all depend on mIdentity. Identity 0 has
 * one tab, Dynamic. Identity 1 adds Works, identity 2 adds Illustrations, and 3 has all three.
 * Position 0 is always the dynamic feed for mUserId.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltevan.orangecat.ui.artist.fragment.ArtistRecommendFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicRecommendFragment;
import com.jaltevan.orangecat.ui.user.fragment.UserWorkFragment;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragmentPagerAdapter;

public class UserPersonalHomeFragmentPagerAdapter extends CustomFragmentPagerAdapter {
    public String mUserId;
    /**
     * Decides the tab layout. Besides 0 and 3, every value gives two tabs in getCount.
     */
    public int mIdentity = 0;
    public UserPersonalHomeFragmentPagerAdapter(@NonNull FragmentManager fm, String userId, int identity) {
        super(fm);
        mUserId = userId;
        mIdentity = identity;
    }

    @Override
    public int getCount() {
        // A value other than 0, 1, 2 or 3 gives a count of 2. getItem and getPageTitle then take
        // their final branch, so that row shows Dynamic and Works.
        if (mIdentity == 0){
            return 1;
        }else if (mIdentity == 3){
            return 3;
        }else {
            return 2;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Every branch returns the dynamic fragment for position 0, so the first tab matches for
        // all identities.
        if (mIdentity == 0){
            return DynamicRecommendFragment.newInstance(2,mUserId);
        }else if (mIdentity == 1){
            //作者：动态和作品 position = 0:动态;1=作品
            if (position == 0){
                return DynamicRecommendFragment.newInstance(2,mUserId);
            }else {
                return UserWorkFragment.newInstance(mUserId);
            }
        }else if (mIdentity == 2){
            //画师：插画和动态 position = 0:动态;1=插画
            if (position == 0){
                return DynamicRecommendFragment.newInstance(2,mUserId);
            }else {
                return ArtistRecommendFragment.newInstance(2,mUserId);
            }
        }else {
            //画师作者：动态、作品、插画 position = 0:动态;1=作品;2=插画
            if (position == 0){
                return DynamicRecommendFragment.newInstance(2,mUserId);
            }else if (position == 1){
                return UserWorkFragment.newInstance(mUserId);
            }else {
                return ArtistRecommendFragment.newInstance(2,mUserId);
            }
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same position order as getItem. Any change to tab order must be
        // made in both methods.
        if (mIdentity == 0){
            return "动态";
        }else if (mIdentity == 1){
            return position == 0 ? "动态" : "作品";
        }else if (mIdentity == 2){
            return position == 0 ? "动态" : "插画";
        }else {
            return position == 0 ? "动态" : position == 1 ? "作品" : "插画";
        }
    }
}
