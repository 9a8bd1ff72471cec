/*
 * Shows each hot-search entry by putting its bookTitle into the hotItem view. No other HotEntity
 * field is read here, and the constructor's list becomes the adapter's data.
 */
package com.jaltevan.orangecat.adapter.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.HotEntity;
import com.jaltevan.orangecat.R;

import java.util.List;

public class HotSearchStaggeredGridAdapter extends BaseQuickAdapter<HotEntity, BaseViewHolder> {

    public HotSearchStaggeredGridAdapter(int layoutResId, List<HotEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HotEntity item) {
        TextView hotItem = helper.findView(R.id.hotItem);
        hotItem.setText(item.bookTitle);
    }
}
