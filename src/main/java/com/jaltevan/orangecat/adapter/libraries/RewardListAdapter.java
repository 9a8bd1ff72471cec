/*
 * Binds the reward ranking rows in the same way as the popularity list. The position plus one is
 * written into the bean's rankingNum and shown before the title, with the cover and intro
 * alongside.
 */
package com.jaltevan.orangecat.adapter.libraries;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendPageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 打赏
 */
public class RewardListAdapter extends BaseQuickAdapter<GetBookRecommendPageBean, BaseViewHolder> {
    public RewardListAdapter(int layoutResId, List<GetBookRecommendPageBean> data) {
        super(layoutResId, data);
    }

    /**
     * Row 0 shows "1.Title". Because the rank follows the adapter position, it is rewritten
     * whenever the row is bound at a new position.
     */
    @Override
    public void convert(BaseViewHolder helper, GetBookRecommendPageBean item) {
        //设置排名
        item.rankingNum = helper.getAdapterPosition() + 1;
        //设置封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_popularityListImage), false);
        //设置书籍名称和排名
        helper.setText(R.id.textView_popularityListBookName, item.rankingNum + "." + item.bookTitle);
        helper.setText(R.id.textView_popularityListBookAuthorName, item.bookIntro);
    }
}
