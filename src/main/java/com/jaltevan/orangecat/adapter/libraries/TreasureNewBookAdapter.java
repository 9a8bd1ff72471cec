/*
 * Binds the treasure new-book rows with only a cover, loaded through the shared Glide helper, and
 * the book title.
 */
package com.jaltevan.orangecat.adapter.libraries;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class TreasureNewBookAdapter extends BaseQuickAdapter<GetBookRecommendInfoBean, BaseViewHolder> {
    public TreasureNewBookAdapter(int layoutResId, List<GetBookRecommendInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * There is no null check on the item, so every bean in the list must be non-null before it is
     * bound.
     */
    @Override
    public void convert(BaseViewHolder helper, GetBookRecommendInfoBean item) {
        //设置书籍封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_bookImage), false);
        //设置书籍名称
        helper.setText(R.id.textView_bookName, item.bookTitle);

    }
}
