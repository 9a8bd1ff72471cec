/*
 * Binds character beans into rows. The inset image is loaded straight through Glide rather than
 * the GlideLoadUtils wrapper the other adapters use. The role name, book title and inset intro
 * fill three text views.
 */
package com.jaltevan.orangecat.adapter.libraries;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.libraries.bookdetails.GetDynamicListByTagBean;
import com.jaltevan.orangecat.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CharacterClassificationListAdapter extends BaseQuickAdapter<GetDynamicListByTagBean, BaseViewHolder> {
    public CharacterClassificationListAdapter(int layoutResId, @Nullable List<GetDynamicListByTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GetDynamicListByTagBean item) {
        // The view is looked up by id on each bind; Glide cancels any earlier request on the same
        // view, so a recycled row does not end up with the old image.
        ShapeableImageView imageView = helper.getView(R.id.shapeImageView_characterOfTheListImage);

        //角色类
        Glide.with(getContext()).load(item.insetUrl).into(imageView);

        helper.setText(R.id.textView_characterOfTheListRoleName, item.roleName);
        helper.setText(R.id.textView_characterOfTheListBookName, item.bookTitle);
        helper.setText(R.id.textView_characterOfTheListIntroduce, item.insetIntro);
    }


}
