/*
 * Binds the soaring-list rows. Each book gets a cover, a rank taken from its adapter position, a
 * colour for that rank, its title and a completed or ongoing label.
 */
package com.jaltevan.orangecat.adapter.libraries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 飙升列表
 */
public class LibrarySoaringListQuickAdapter extends BaseQuickAdapter<GetBookRecommendInfoBean, BaseViewHolder> {

    public LibrarySoaringListQuickAdapter(int layoutResId, @Nullable List<GetBookRecommendInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * The rank text is the adapter position plus one, so the first row reads 1. A writingProcess
     * of 1 shows 完结 (completed), and any other value shows 连载 (ongoing).
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, GetBookRecommendInfoBean bean) {
        //设置书籍封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), bean.coverUrl, helper.getView(R.id.shapeImageView_lightBook), false);
        //赋值数字
        helper.setText(R.id.textview_lightBookNum, (helper.getAdapterPosition() + 1) + "");
        // Positions 0, 1 and 2 each get their own colour for ranks 1 to 3; every later row falls
        // back to color_333333.
        helper.setTextColorRes(R.id.textview_lightBookNum, helper.getAdapterPosition() == 0 ? R.color.color_FF3126 : helper.getAdapterPosition() == 1 ? R.color.color_FE912A : helper.getAdapterPosition() == 2 ? R.color.color_F8B436 : R.color.color_333333);//设置文字颜色
        //赋值书籍名称
        helper.setText(R.id.textView_lightBookName, bean.bookTitle);
        //赋值完结状态
        helper.setText(R.id.textView_lightState, bean.writingProcess == 1 ? "完结" : "连载");
    }
}
