/*
 * Binds the cat-girl recommended rows: cover, title, author, a book intro with no newlines, and
 * the like count.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetOrangeGirlRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 猫娘力荐
 */
public class RecommendedByMaoNiangAdapter extends BaseQuickAdapter<GetOrangeGirlRecommendBean, BaseViewHolder> {

    public RecommendedByMaoNiangAdapter(int layoutResId, List<GetOrangeGirlRecommendBean> data) {
        super(layoutResId, data);
    }

    /**
     * The intro is held in a local variable, so each bind starts from "" and no row sees another
     * row's text. Null and empty intros both stay "", because TextUtils.isEmpty covers both cases.
     */
    @Override
    public void convert(BaseViewHolder helper, GetOrangeGirlRecommendBean item) {
        String bookIntro = "";//书籍简介
        if (!TextUtils.isEmpty(item.bookIntro)) {//防止空指针
            // The contains check skips the regex pass when there is no newline; "a\nb" becomes
            // "ab".
            bookIntro = item.bookIntro.contains("\n") ? item.bookIntro.replaceAll("\n", "") : item.bookIntro;//去掉换行
        }
        //设置书籍封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_librariesbBook), false);
        //设置书籍名称
        helper.setText(R.id.textView_librariesbBookName, item.bookTitle);
        //设置作者昵称
        helper.setText(R.id.textView_librariesbBookAuthorName, item.authorName);
        //设置书籍简介
        helper.setText(R.id.textView_librariesbBookIntro, bookIntro);
        //赋值书皮点赞数
        helper.setText(R.id.textView_librariesbBookGiveLike, item.totalLikeNum + "");

    }
}
