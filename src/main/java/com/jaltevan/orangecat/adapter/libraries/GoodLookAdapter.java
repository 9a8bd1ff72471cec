/*
 * Binds recommended-book beans into tiles that show a cover and a title. The cover loads through
 * GlideLoadUtils and the title goes into the text view.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodLookAdapter extends BaseQuickAdapter<GetBookRecommendInfoBean, BaseViewHolder> {
    public GoodLookAdapter(int layoutResId, @Nullable List<GetBookRecommendInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GetBookRecommendInfoBean item) {

        // Uses the same intoThePit view ids as IntoThePitAdapter, so the layout passed in must
        // define shapeImageView_intoThePit and textView_intoThePit.
        ImageView shapeImageView = helper.getView(R.id.shapeImageView_intoThePit);

        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, shapeImageView, false);

        helper.setText(R.id.textView_intoThePit, item.bookTitle);
    }
}
