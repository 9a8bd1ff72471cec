/*
 * Pages through a list of image strings, building one DynamicPhotoPreviewFragment per entry, all
 * with the same mType, once in the constructor. getCount reads mList and getItem reads the
 * prebuilt fragments list.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicPhotoPreviewFragment;

import java.util.ArrayList;

public class DynamicPhotoPreviewFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<DynamicPhotoPreviewFragment> fragments;
    public ArrayList<String> mList;
    public int mType;

    public DynamicPhotoPreviewFragmentPagerAdapter(@NonNull FragmentManager fm, ArrayList<String> list, int type) {
        super(fm);
        mList = list;
        mType = type;
        // In a new instance fragments is always null here, so the list is created before it is
        // filled.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            fragments.add(DynamicPhotoPreviewFragment.newInstance(list.get(i), mType));
        }
    }

    @Override
    public int getCount() {
        // The page count follows mList, while pages come from fragments; the two match only while
        // mList keeps the size it had at construction.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
