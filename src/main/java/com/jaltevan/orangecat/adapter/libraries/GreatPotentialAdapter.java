/*
 * Binds recommended-book beans into tiles showing a cover and a title. Before loading, the cover
 * URL is normalised so GlideLoadUtils never receives null. The title is written straight from the
 * bean.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GreatPotentialAdapter extends BaseQuickAdapter<GetBookRecommendInfoBean, BaseViewHolder> {
    public GreatPotentialAdapter(int layoutResId, @Nullable List<GetBookRecommendInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GetBookRecommendInfoBean item) {
        ImageView shapeImageView = helper.getView(R.id.shapeImageView_bookImage);
        // TextUtils.isEmpty is true for both null and "", so a null coverUrl is replaced before
        // glideLoad and only a non-null string is passed on.
        String url = TextUtils.isEmpty(item.coverUrl) ? "" : item.coverUrl;
        //书籍
        GlideLoadUtils.getInstance().glideLoad(getContext(), url, shapeImageView, false);
        helper.setText(R.id.textView_bookName, item.bookTitle);
    }
}
