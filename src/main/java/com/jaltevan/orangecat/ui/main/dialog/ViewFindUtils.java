/*
 * Offers a typed findViewById shortcut and a cached lookup that stores found child views in a
 * SparseArray kept in the parent view's tag.
 */
package com.jaltevan.orangecat.ui.main.dialog;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * 此方法用来记录被创建过的view;当需要使用时，取出使用即可
     */
    public static <T extends View> T hold(View view, int id) {
        // The parent's tag must be unused or already hold this cache, because the cast fails for
        // any other tag object.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that is not found stores null, so it is looked up again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
