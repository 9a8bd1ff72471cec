/*
 * Adapter over plain strings whose convert binds nothing, so every row shows the layout inflated
 * from the given resource id unchanged, whatever the item holds.
 */
package com.jaltevan.orangecat.adapter.libraries;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BookDetailsIllustratorSet extends BaseQuickAdapter<String, BaseViewHolder> {

    public BookDetailsIllustratorSet(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {

    }
}
