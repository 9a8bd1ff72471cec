/*
 * Shows recommended books as a numbered list. Each time a row is bound, convert works out the
 * row's 1-based rank and stores it in the bean as rankingNum. It then loads the cover through
 * GlideLoadUtils, puts the rank in front of the title, and shows the book intro in the second text
 * view.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetOrangeGirlRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BlackHorseListAdapter extends BaseQuickAdapter<GetOrangeGirlRecommendBean, BaseViewHolder> {
    public BlackHorseListAdapter(int layoutResId, @Nullable List<GetOrangeGirlRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GetOrangeGirlRecommendBean item) {
        int pos = holder.getAdapterPosition();
        // getAdapterPosition counts from 0, so the third row gets rankingNum 3 and its title reads
        // "3." followed by the title; the rank is worked out again on every bind.
        item.rankingNum = pos + 1;
        ImageView imageView = holder.getView(R.id.shapeImageView_popularityListImage);
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, imageView, false);
        holder.setText(R.id.textView_popularityListBookName, item.rankingNum + "." + item.bookTitle)
                .setText(R.id.textView_popularityListBookAuthorName, item.bookIntro);
    }


}
