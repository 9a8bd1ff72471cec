/*
 * Pages between two comment fragments for one book. The constructor builds both fragments up front
 * from the same details bean and book id, giving each the index 0 or 1. getItem returns those
 * stored instances, getCount fixes the page count at two, and getPageTitle gives each page a fixed
 * title.
 */
package com.jaltevan.orangecat.adapter.libraries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.model.libraries.bookdetails.GetBookDetailsBean;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.BookDetailsCommentFragment;

import java.util.ArrayList;

public class BookCommentFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled once in the constructor; getItem indexes into it, so its size must match the count of
     * 2 that getCount returns.
     */
    public ArrayList<BaseFragment> fragments;

    public BookCommentFragmentPagerAdapter(@NonNull FragmentManager fm, GetBookDetailsBean getBookDetailsBean,String bookId) {
        super(fm);
        if (fragments == null){
            fragments = new ArrayList<>();
        }
        for (int i = 0; i <2; i++) {
            fragments.add(BookDetailsCommentFragment.newInstance(getBookDetailsBean,bookId,i));
        }
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        if (position == 0 ){
            return "\u7b80\u8bc4";
        }else {
            return "\u7cbe\u8bc4";
        }
    }
}
