/*
 * Binds the may-be-interested rows, giving each a book cover loaded through the shared Glide
 * helper and a book title.
 */
package com.jaltevan.orangecat.adapter.libraries;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.libraries.bookdetails.MayBeInterestedBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 你么可能对以下作品感兴趣 -> Adapter
 */
public class MayBeInterestedAdapter extends BaseQuickAdapter<MayBeInterestedBean, BaseViewHolder> {
    public MayBeInterestedAdapter(int layoutResId, List<MayBeInterestedBean> data) {
        super(layoutResId, data);
    }

    /**
     * The image view is fetched before the null check. A null item then returns before any view
     * changes, so the row keeps its previous cover and title.
     */
    @Override
    public void convert(BaseViewHolder helper, MayBeInterestedBean item) {
        ShapeableImageView shapeableImageView = helper.getView(R.id.shapeImageView_bookImage);
        if (item == null) return;
        //设置书籍封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, shapeableImageView, false);
        //设置书籍名称
        helper.setText(R.id.textView_bookName, item.bookTitle);
    }
}
