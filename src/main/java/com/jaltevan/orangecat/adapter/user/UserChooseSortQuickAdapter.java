/*
 * Binds preference categories as toggle chips. The colour scheme depends on the bean's site, and
 * the selected state shows whether the user likes the category.
 */
package com.jaltevan.orangecat.adapter.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.R;

import java.util.List;

public class UserChooseSortQuickAdapter extends BaseQuickAdapter<UserPreferenceBean, BaseViewHolder> {

    public UserChooseSortQuickAdapter(int layoutResId, @Nullable List<UserPreferenceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserPreferenceBean item) {
        // Site 1 gets the green text colour and the male chip background; every other site value
        // gets the orange text and the female background.
        helper.setText(R.id.textView_sortName, item.getName()).setTextColorRes(R.id.textView_sortName, item.site == 1 ? R.color.color_49DA00 : R.color.color_FF9F6A).setBackgroundResource(R.id.textView_sortName, item.site == 1 ? R.drawable.user_selector_sort_male_btn : R.drawable.user_selector_sort_female_btn);
        helper.getView(R.id.textView_sortName).setSelected(item.isLike());
    }

}
