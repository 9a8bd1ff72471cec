package com.jaltevan.orangecat.commonlib.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Tab fragments that all live in one container and are switched by showing one and hiding the
 * others. Each fragment is tagged with its position in the list ("0", "1", ...).
 */
public class FragmentUtils {

    /**
     * Adds every fragment of the list to the container, tagged with its position, and shows only
     * the one at showIndex.
     */
    public static void add(FragmentManager fragmentManager, List<Fragment> fragments, @IdRes int containerId, int showIndex) {
        if (fragmentManager == null || fragments == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment, String.valueOf(i));
            }
            if (i == showIndex) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at showIndex and hides the other added ones. Fragments that were never
     * added are left alone.
     */
    public static void showHide(int showIndex, List<Fragment> fragments) {
        if (fragments == null || showIndex < 0 || showIndex >= fragments.size()) {
            return;
        }
        Fragment show = fragments.get(showIndex);
        if (show == null || !show.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = show.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || fragment.getParentFragmentManager() != fragmentManager) {
                continue;
            }
            if (i == showIndex) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
