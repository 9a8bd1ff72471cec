/*
 * Binds the plant-grass-for-you rows: cover, title, author name, a book intro with no newlines,
 * and the like count, all taken from the bound bean.
 */
package com.jaltevan.orangecat.adapter.libraries;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetOrangeGirlRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 种草给你
 */
public class PlantGrassForYouAdapter extends BaseQuickAdapter<GetOrangeGirlRecommendBean, BaseViewHolder> {
    //简介
    public String bookIntroText;

    public PlantGrassForYouAdapter(int layoutResId, List<GetOrangeGirlRecommendBean> data) {
        super(layoutResId, data);
    }

    /**
     * bookIntroText is a single field shared by all rows and overwritten on each bind, so it holds
     * only the intro of the row bound last.
     */
    @Override
    public void convert(BaseViewHolder helper, GetOrangeGirlRecommendBean item) {
        // A null intro becomes an empty string; otherwise every newline is removed, so "a\nb"
        // shows as "ab".
        if (item.bookIntro!=null){
            bookIntroText = item.bookIntro.replaceAll("\n", "");
        } else {
            bookIntroText = "";
        }


        //设置书籍封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_librariesbBook), false);
        //设置书籍名称
        helper.setText(R.id.textView_librariesbBookName, item.bookTitle);
        //设置作者昵称
        helper.setText(R.id.textView_librariesbBookAuthorName, item.authorName);
        //设置书籍简介
        helper.setText(R.id.textView_librariesbBookIntro, bookIntroText);
        //赋值点赞数
        helper.setText(R.id.textView_librariesbBookGiveLike, item.totalLikeNum + "");

    }
}
