/*
 * Binds one reading-preference tile: a category icon, a selected state that marks whether the user
 * likes it, and the category name.
 */
package com.jaltevan.orangecat.adapter.user;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.ChooseResourceDataImage;

import java.util.List;

public class UserPreferenceSettingQuickAdapter extends BaseQuickAdapter<UserPreferenceBean, BaseViewHolder> {
    public UserPreferenceSettingQuickAdapter(int layoutResId, @Nullable List<UserPreferenceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, UserPreferenceBean userPreferenceBean) {
        // A null category ID is passed as -1, so the icon lookup always gets an int.
        new ChooseResourceDataImage().UserCategoryIcon(
                userPreferenceBean.getCategoryId() == null ? -1 : userPreferenceBean.getCategoryId(),
                (ImageView) baseViewHolder.getView(R.id.imageView_preferencePic));
        // The selected state of the marker view follows isLike, so its selected drawable state
        // appears only for liked categories.
        baseViewHolder.getView(R.id.imageView_preference).setSelected(userPreferenceBean.isLike());
        baseViewHolder.setText(R.id.textView_readType,userPreferenceBean.getName());
    }
}
