/*
 * Supplies three wallet-record pages to a ViewPager, each a UserWalletRecordFragment created with
 * its page index. Titles map index 0 to recharge, 1 to spending, and any other index to tips.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.ui.user.fragment.UserWalletRecordFragment;

/**
 * 喵币记录适配器
 */
public class UserWalletRecordFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public UserWalletRecordFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return UserWalletRecordFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with the title mapping and with the indexes the fragment understands.
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "充值" : (position == 1 ? "消费" : "打赏");
    }
}
