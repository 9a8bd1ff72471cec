/*
 * Binds one bookshelf entry by loading its cover image, setting its title, and showing the update
 * tag only when the book's is_update flag equals 1.
 */
package com.jaltevan.orangecat.adapter.user;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserBookShelfBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

public class UserMyHomeBookQuickAdapter extends BaseQuickAdapter<UserBookShelfBean, BaseViewHolder> {
    public UserMyHomeBookQuickAdapter(int layoutResId, @Nullable List<UserBookShelfBean> data) {
        super(layoutResId, data);
    }

    /**
     * setGone hides the tag for every is_update value other than 1, so 0 or any other number both
     * leave it GONE.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, UserBookShelfBean userBookShelfBean) {
        //封面
        GlideLoadUtils.getInstance().glideLoad(getContext(), userBookShelfBean.getCoverUrl(), (ImageView) baseViewHolder.getView(R.id.imageView_bookPic),false);
        //书籍名字
        baseViewHolder.setText(R.id.textView_bookTitle,userBookShelfBean.getBookTitle())
                .setGone(R.id.imageView_bookTag, userBookShelfBean.getIs_update() != 1);
    }
}
