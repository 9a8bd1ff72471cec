/*
 * Builds the tabs of a post's detail page. A comment tab is always present; a reward tab is added
 * unless the class type is 1, the current user wrote the post, or the getCatUser identity is 0.
 * The constructor builds the fragments once. getCount repeats the same test, so it returns the
 * list's size of 1 or 2 while those inputs stay unchanged.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsCommentFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsRewardFragment;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragmentPagerAdapter;

import java.util.ArrayList;

public class DynamicDetailsFragmentPagerAdapter extends CustomFragmentPagerAdapter {

    public DynamicRecommendBean mDynamicDetailsBean;
    public ArtistRecommendBean mInsetDetailsBean;
    public ArrayList<BaseFragment> fragments;
    public int mClassType;

    public DynamicDetailsFragmentPagerAdapter(@NonNull FragmentManager fm,
                                              DynamicRecommendBean bean,
                                              ArtistRecommendBean insetDetailsBean,
                                              int classId,
                                              int pageSize,
                                              int classType,
                                              String
                                                      type) {
        super(fm);
        // bean must be non-null unless classType is 1, because the tab test calls getUserId on it
        // once the class-type check fails.
        this.mDynamicDetailsBean = bean;
        this.mInsetDetailsBean = insetDetailsBean;
        this.mClassType = classType;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Only the comment tab when the reward tab does not apply
        if (this.mClassType == 1 || UserUtils.getUserId().equals(mDynamicDetailsBean.getUserId() + "") || (null != mDynamicDetailsBean.getCatUser() && mDynamicDetailsBean.getCatUser().getIdentity() == 0)) {
            BaseFragment fragment = DynamicDetailsCommentFragment.newInstance(mDynamicDetailsBean, mInsetDetailsBean, type);
            fragments.add(fragment);
        } else {
            // For example, classType 2, a viewer who is not the author and an author identity of 1
            // yield two tabs, with the reward tab built from classId, pageSize and classType.
            for (int i = 0; i < 2; i++) {
                BaseFragment fragment;
                if (i == 0) {
                    fragment = DynamicDetailsCommentFragment.newInstance(mDynamicDetailsBean, mInsetDetailsBean, type);
                } else {
                    fragment = DynamicDetailsRewardFragment.newInstance(classId, pageSize, classType);
                }
                fragments.add(fragment);
            }
        }
    }

    @Override
    public int getCount() {
        if (mClassType == 1 || UserUtils.getUserId().equals(mDynamicDetailsBean.getUserId() + "") || (null != mDynamicDetailsBean.getCatUser() && mDynamicDetailsBean.getCatUser().getIdentity() == 0)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Class type 1 gives every page the first title literal. Otherwise position 0 gets the
        // first literal and any other position the second, which also covers the single-tab case.
        if (mClassType == 1) {
            return "评论";
        }
        return position == 0 ? "评论" : "打赏";
    }
}
