/*
 * Builds one UserBookShelfTopFragment per UserBookShelfTopBean and pages through them in list
 * order. mList keeps the same list the fragments were built from, so the page count and the
 * fragment indexes line up.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.model.user.UserBookShelfTopBean;
import com.jaltevan.orangecat.ui.user.fragment.UserBookShelfTopFragment;

import java.util.ArrayList;
import java.util.List;

public class UserBookShelfTopFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<UserBookShelfTopFragment> fragments;
    public List<UserBookShelfTopBean> mList;

    public UserBookShelfTopFragmentPagerAdapter(@NonNull FragmentManager fm, List<UserBookShelfTopBean> dataList) {
        super(fm);
        mList = dataList;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // dataList must be non-null, since size() is called on it here; page i shows the bean at
        // index i.
        for (int i = 0; i < dataList.size(); i++) {
            fragments.add(UserBookShelfTopFragment.newInstance(dataList.get(i)));
        }
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
