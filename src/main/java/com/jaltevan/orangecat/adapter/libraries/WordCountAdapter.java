/*
 * Shows word-count choices with one of them highlighted. selectPostion starts at 0, so the first
 * row stays selected until notifyData moves the selection.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.WordCountBean;
import com.jaltevan.orangecat.R;

import java.util.List;

/**
 * 阅读字数
 */
public class WordCountAdapter extends BaseQuickAdapter<WordCountBean, BaseViewHolder> {

    public int selectPostion = 0;//选中的item

    public WordCountAdapter(int layoutResId, List<WordCountBean> data) {
        super(layoutResId, data);
    }

    /**
     * Sets the selection and redraws every row. For example, notifyData(2) gives row 2 the
     * selected shape and clears the old one.
     */
    public void notifyData(int position) {
        selectPostion = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, WordCountBean item) {
        // The layout position is compared with selectPostion, so the highlight follows on-screen
        // order.
        int layoutPosition = helper.getLayoutPosition();
        TextView textView = helper.getView(R.id.textViewn_wordCountSelect);
        textView.setText(item.countName);//赋值阅读字数
        if (layoutPosition == selectPostion) {
            textView.setBackgroundResource(R.drawable.classification_item_select_shape);//设置选中背景
        } else {
            textView.setBackgroundResource(R.drawable.classification_item_unselect_shape);//设置未选中背景
        }
    }
}
