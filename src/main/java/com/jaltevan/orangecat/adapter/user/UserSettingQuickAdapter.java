/*
 * Binds settings list rows from plain title strings. Any title containing "缓存" also shows the
 * cache size held in mCacheSize; every other row hides that label.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;

import java.util.List;

/**
 * 设置页面适配器
 */
public class UserSettingQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public String mCacheSize;

    public UserSettingQuickAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the value; the label changes when the row is next bound, so a caller must
     * trigger a refresh to show it.
     */
    public void setCacheSize(String cacheSize) {
        this.mCacheSize = cacheSize;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.textView_settingTitle, item);
        // Hiding the label in the else branch keeps recycled rows from showing a stale size.
        if (item.contains("缓存")) {
            helper.setVisible(R.id.textView_cacheNum, true)
                    .setText(R.id.textView_cacheNum, mCacheSize);
        } else {
            helper.setGone(R.id.textView_cacheNum, true);
        }
    }
}
