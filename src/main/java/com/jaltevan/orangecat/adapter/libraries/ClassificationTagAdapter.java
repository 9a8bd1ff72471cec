/*
 * Single-select tag list that uses the same row layout ids as the category tabs. selectPosition
 * holds the chosen index, and notifyDateState stores a new one and rebinds all rows. convert
 * styles the row at that layout position as selected (top icon, 18sp, fake bold) and every other
 * row as plain (no icon, 14sp, regular).
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClassificationTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first tag looks selected before any call to notifyDateState.
     */
    public int selectPosition = 0;

    public ClassificationTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void notifyDateState(int position) {
        selectPosition = position;
        // Rebinding everything is the only way the old selected row gets restyled, because its
        // index is not kept.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        int pos = helper.getLayoutPosition();
        TextView textView = helper.getView(R.id.textView_classificationName);
        textView.setText(item);
        if (selectPosition == pos) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_title_top_icon, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(getContext(), 18F));
            TextPaint textPaint = helper.<TextView>getView(R.id.textView_classificationName).getPaint();
            textPaint.setFakeBoldText(true);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Plain tags use 14sp here, where ClassificationAdapter uses 16sp; both set the size
            // in pixels after converting sp through SizeUtils.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(getContext(), 14F));
            TextPaint textPaint = helper.<TextView>getView(R.id.textView_classificationName).getPaint();
            textPaint.setFakeBoldText(false);

        }
    }
}
