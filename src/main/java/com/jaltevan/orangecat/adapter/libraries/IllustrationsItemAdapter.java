/*
 * Single-select list of title strings. selectPosition holds the chosen index, and notifySelect
 * updates it and rebinds all rows. convert writes each title and marks only the row whose layout
 * position matches as selected.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class IllustrationsItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int selectPosition = 0;

    public IllustrationsItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void notifySelect(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        int pos = helper.getLayoutPosition();
        TextView textView = helper.getView(R.id.textView_illustrationTitle);
        textView.setText(item);
        // setSelected lets state-based drawables or colours in the layout style the chosen title;
        // other rows are set back to false, so recycled views do not stay selected.
        textView.setSelected(pos == selectPosition);
    }
}
