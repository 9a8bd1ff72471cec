/*
 * Binds the popularity ranking rows. The row's adapter position plus one is written into the bean
 * as its rank and shown in front of the title, next to the cover and the book intro.
 */
package com.jaltevan.orangecat.adapter.libraries;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendPageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 人气榜单
 */
public class PopularityListAdapter extends BaseQuickAdapter<GetBookRecommendPageBean, BaseViewHolder> {
    public static final String TAG = "PopularityListAdapter";

    public PopularityListAdapter(int layoutResId, List<GetBookRecommendPageBean> data) {
        super(layoutResId, data);
    }

    /**
     * The rank is recomputed on every bind, so position 0 shows "1.Title", and the bean's
     * rankingNum changes when the row moves.
     */
    @Override
    public void convert(BaseViewHolder helper, GetBookRecommendPageBean item) {
        //设置排名
        item.rankingNum = helper.getAdapterPosition() + 1;
        //设置封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_popularityListImage), false);
        //设置书籍名称和排名
        helper.setText(R.id.textView_popularityListBookName, item.rankingNum + "." + item.bookTitle);
        helper.setText(R.id.textView_popularityListBookAuthorName,item.bookIntro);
    }


}
