/*
 * Supplies the four search-result tabs to a view pager: light fiction, illustration, author and
 * illustrator, in that order. The constructor builds all four fragments up front from the search
 * name, and only the first also gets the book id. getItem returns them by position, and
 * getPageTitle gives the matching tab title.
 */
package com.jaltevan.orangecat.adapter.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.SearchResultAuthorFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.SearchResultIllustrationFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.SearchResultIllustratorFragment;
import com.jaltevan.orangecat.ui.libraries.fragment.SearchResultLightFictionFragment;

import java.util.ArrayList;

public class SearchViewPageAdapter extends FragmentStatePagerAdapter {

    public ArrayList<BaseFragment> fragments;

    public SearchViewPageAdapter(@NonNull FragmentManager fm, String bookName, String bookId) {
        super(fm);
        // The field has no initializer, so each adapter gets a new list here.
        if (fragments == null) {
            fragments = new ArrayList<BaseFragment>();
        }

        for (int i = 0; i < 4; i++) {
            fragments.add(i == 0 ? SearchResultLightFictionFragment.newInstance(bookName, bookId) :
                    (i == 1 ? SearchResultIllustrationFragment.newInstance(bookName) :
                            (i == 2 ? SearchResultAuthorFragment.newInstance(bookName) : SearchResultIllustratorFragment.newInstance(bookName))));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at 4 to match the four fragments added in the constructor; changing the tab set
        // means changing the constructor, this count and getPageTitle together.
        return 4;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 to 2 falls through to the illustrator title.
        return ((position == 0) ? "轻小说" : (position == 1) ? "插画" : (position == 2) ? "作者" : "插画师");
    }
}
