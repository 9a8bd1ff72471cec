/*
 * Shows each past search string as the text of the hotItem view in a grid cell; the list given to
 * the constructor becomes the adapter's data.
 */
package com.jaltevan.orangecat.adapter.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;

import java.util.List;

public class HistorySearchStaggeredGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistorySearchStaggeredGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView hotItem = helper.findView(R.id.hotItem);
        hotItem.setText(item);
    }
}
