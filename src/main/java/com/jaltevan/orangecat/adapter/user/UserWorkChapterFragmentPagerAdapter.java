/*
 * Provides the two chapter-list pages of a book to a ViewPager. Each page is a
 * UserWorkChapterFragment built from its position and the book id, state, title and add flag
 * captured at construction. Position 0 is titled as drafts and position 1 as published chapters.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltevan.orangecat.ui.user.fragment.UserWorkChapterFragment;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragmentPagerAdapter;

/**
 * 书籍章节列表 ViewPager 适配器
 */
public class UserWorkChapterFragmentPagerAdapter extends CustomFragmentPagerAdapter {

    /**
     * These four values are passed unchanged to every page fragment; changing them later affects
     * only fragments created afterwards.
     */
    public String mBookId;
    public int mBookState;
    public String mBookTitle;
    public int mIsAdd;

    public UserWorkChapterFragmentPagerAdapter(@NonNull FragmentManager fm, String bookId, int bookState, String bookTitle, int isAdd) {
        super(fm);
        this.mBookId = bookId;
        this.mBookState = bookState;
        this.mBookTitle = bookTitle;
        this.mIsAdd = isAdd;
    }

    @Override
    public Fragment getItem(int position) {
        return UserWorkChapterFragment.newInstance(position, mBookId, mBookState, mBookTitle, mIsAdd);
    }

    @Override
    public int getCount() {
        // Page count must match the two positions handled by getPageTitle and the fragment.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The draft title carries a fixed "（0）" and is not computed from any count here.
        return position == 0 ? "草稿箱（0）" : "已发布章节";
    }
}
