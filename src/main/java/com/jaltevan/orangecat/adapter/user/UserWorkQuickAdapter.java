/*
 * Binds the user's works list: each row loads the cover through GlideLoadUtils, shows the book
 * title, and builds a description from the author name and second-level category name. The
 * description view is hidden when both parts are missing.
 */
package com.jaltevan.orangecat.adapter.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserWorkListBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 作品页面适配器
 */
public class UserWorkQuickAdapter extends BaseQuickAdapter<UserWorkListBean, BaseViewHolder> {

    public UserWorkQuickAdapter(int layoutResId, @Nullable List<UserWorkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserWorkListBean item) {
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.imageView_bookPic), false);
        // With both parts it reads "author    |   category"; with only the author, just the
        // author; otherwise the category name when the category info exists, else an empty string.
        helper.setText(R.id.textView_tagTitle, item.bookTitle)
                .setText(R.id.textView_tagDes, !TextUtils.isEmpty(item.authorName) && item.category_id_2_info != null && !TextUtils.isEmpty(item.category_id_2_info.name) ? item.authorName + "    |   " +
                        item.category_id_2_info.name : (!TextUtils.isEmpty(item.authorName) ? item.authorName : (item.category_id_2_info != null ? item.category_id_2_info.name : "")));
        // Hidden exactly when the author is empty and the category info or its name is missing,
        // e.g. author "" and category null; an author alone keeps it shown.
        helper.setGone(R.id.textView_tagDes, TextUtils.isEmpty(item.authorName) && (item.category_id_2_info == null || TextUtils.isEmpty(item.category_id_2_info.name)));
    }
}
