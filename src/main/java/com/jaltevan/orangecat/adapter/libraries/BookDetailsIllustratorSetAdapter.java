/*
 * Shows book illustration images in a recycler list. For each inset-details bean, convert finds
 * the shapeable image view in the row layout and asks GlideLoadUtils to load the bean's insetUrl
 * into it.
 */
package com.jaltevan.orangecat.adapter.libraries;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.libraries.bookdetails.BookDetailInsetDetailsBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BookDetailsIllustratorSetAdapter extends BaseQuickAdapter<BookDetailInsetDetailsBean, BaseViewHolder> {

    public BookDetailsIllustratorSetAdapter(int layoutResId, @Nullable List<BookDetailInsetDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BookDetailInsetDetailsBean item) {
        ShapeableImageView shapeableImageView = helper.getView(R.id.shapeImageView_bookeDetails);
        // The row has no text; insetUrl is the only field read from the bean, and the false flag
        // is passed as in the other GlideLoadUtils calls here.
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.insetUrl, shapeableImageView, false);
    }
}
