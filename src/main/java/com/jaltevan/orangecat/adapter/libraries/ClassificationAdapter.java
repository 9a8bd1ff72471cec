/*
 * Single-select category tab list. selectPosition holds the chosen index. notifyDateState stores a
 * new index and rebinds every row. convert compares each row's layout position with that index and
 * styles the row as selected (top icon, 18sp, fake bold) or plain (no icon, 16sp, regular).
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetAllCategoryBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClassificationAdapter extends BaseQuickAdapter<GetAllCategoryBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is styled as selected until notifyDateState is called.
     */
    public int selectPosition = 0;

    public ClassificationAdapter(int layoutResId, @Nullable List<GetAllCategoryBean> data) {
        super(layoutResId, data);
    }

    public void notifyDateState(int position) {
        selectPosition = position;
        // A full rebind is needed because the previously selected row is not tracked, and it must
        // be restyled as plain.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GetAllCategoryBean item) {
        int pos = helper.getLayoutPosition();
        TextView textView = helper.getView(R.id.textView_classificationName);
        textView.setText(item.name);
        if (selectPosition == pos) {
            // Each property set here is reset in the else branch, because recycled views keep the
            // icon, size and bold flag from their last bind.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_title_top_icon, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(getContext(), 18F));
            TextPaint textPaint = helper.<TextView>getView(R.id.textView_classificationName).getPaint();
            textPaint.setFakeBoldText(true);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(getContext(), 16F));
            TextPaint textPaint = helper.<TextView>getView(R.id.textView_classificationName).getPaint();
            textPaint.setFakeBoldText(false);
        }
    }
}
