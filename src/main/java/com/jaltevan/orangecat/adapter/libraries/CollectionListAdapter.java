/*
 * Shows recommended books as a numbered list. For each row, convert works out the 1-based rank
 * from the adapter position and writes it back into the bean. It then loads the cover through
 * GlideLoadUtils and shows the rank and title together, with the intro in the second text view.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendPageBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectionListAdapter extends BaseQuickAdapter<GetBookRecommendPageBean, BaseViewHolder> {
    public CollectionListAdapter(int layoutResId, @Nullable List<GetBookRecommendPageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GetBookRecommendPageBean item) {
        int pos = holder.getAdapterPosition();
        // getAdapterPosition counts from 0, so the first row becomes rankingNum 1 and its title
        // reads "1." followed by the title; the value is worked out again on every bind.
        item.rankingNum = pos + 1;
        ImageView imageView = holder.getView(R.id.shapeImageView_popularityListImage);
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, imageView, false);
        holder.setText(R.id.textView_popularityListBookName, item.rankingNum + "." + item.bookTitle)
                .setText(R.id.textView_popularityListBookAuthorName, item.bookIntro);
    }


}
