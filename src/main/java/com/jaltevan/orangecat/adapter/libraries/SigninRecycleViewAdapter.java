/*
 * Daily sign-in adapter over plain strings. convert binds nothing, so each row shows its inflated
 * layout unchanged.
 */
package com.jaltevan.orangecat.adapter.libraries;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 每日签到 Adapter
 */
public class SigninRecycleViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SigninRecycleViewAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
    }

}
