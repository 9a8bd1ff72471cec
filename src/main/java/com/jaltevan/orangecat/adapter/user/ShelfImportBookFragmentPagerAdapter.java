/*
 * Feeds a two-tab pager for importing books. Tab 0 is a SearchBookFragment built from the keyword
 * and book name, and tab 1 is a WebImportFragment opened on a fixed search page; both are created
 * once in the constructor and handed out by index.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.ui.shelf.fragment.SearchBookFragment;
import com.jaltevan.orangecat.ui.shelf.fragment.WebImportFragment;

import java.util.ArrayList;

public class ShelfImportBookFragmentPagerAdapter extends FragmentStatePagerAdapter {


  public ArrayList<Fragment> fragments;

  public ShelfImportBookFragmentPagerAdapter(@NonNull FragmentManager fm ,String keyword,String bookName) {
    super(fm);
    if (fragments == null) {
      fragments = new ArrayList<>();
    }
    // Index 0 must hold the search fragment and index 1 the web fragment, matching the order of
    // the titles returned by getPageTitle.
    for (int i = 0; i < 2; i++) {
      if (i == 0) {
        fragments.add(SearchBookFragment.Companion.newInstance(keyword,bookName));
      }else{
        fragments.add(WebImportFragment.Companion.newInstance("https://m.baidu.com/s?word=txt%E5%B0%8F%E8%AF%B4%E4%B8%8B%E8%BD%BD"));

      }
    }
  }

  @Override
  public Fragment getItem(int i) {
    return fragments.get(i);
  }

  @Override
  public int getCount() {
    return 2;
  }


  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return position == 0 ? "站内结果" : "全网搜书";
  }
}
