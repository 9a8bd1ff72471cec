/*
 * Holds a list of strings for the light-fiction search results, but convert writes nothing into
 * the row, so each row shows its layout as inflated.
 */
package com.jaltevan.orangecat.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchResultLightFictionFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchResultLightFictionFragmentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
