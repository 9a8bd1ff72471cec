/*
 * Binds reading-history rows: each bound row shows the book's title, read date, last chapter,
 * author and category and cover, plus a selection marker. The marker appears only in edit mode.
 * Its selected state mirrors the item's check flag, so a caller toggles items' check flags and
 * rebinds to update the markers. Edit mode comes from the constructor and can later be switched
 * with setmIsEdit, which redraws every row.
 */
package com.jaltevan.orangecat.adapter.user;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserReadRecordBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.DateTimeUtils;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 阅读记录适配器
 */
public class UserReadRecordQuickAdapter extends BaseQuickAdapter<UserReadRecordBean, BaseViewHolder> {

    /**
     * Read on every bind to decide whether the selection marker is shown; changing it directly,
     * without setmIsEdit, takes effect only as rows are rebound.
     */
    public boolean mIsEdit;

    public UserReadRecordQuickAdapter(int layoutResId, @Nullable List<UserReadRecordBean> data, boolean isEdit) {
        super(layoutResId, data);
        mIsEdit = isEdit;
    }

    /**
     * Forces a full rebind so every visible row picks up the new marker visibility at once.
     */
    public void setmIsEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserReadRecordBean item) {
        // When the item has no book, the title, date, chapter, description and cover views are not
        // set at all for that row.
        if (item.getAppBook() != null) {
            // The description is "author/category" when an author name is present, otherwise just
            // the category name.
            helper.setText(R.id.textView_tagTitle, item.getAppBook().getBookTitle())
                    .setText(R.id.textView_tagDate, DateTimeUtils.formateDate(item.getReadTime()) + "阅读")
                    .setText(R.id.textView_tagReadChapter, "上次阅读至" + item.getAppBook().read_chapter + "章")
                    .setText(R.id.textView_tagDes, !TextUtils.isEmpty(item.getAppBook().authorName) ?
                            item.getAppBook().authorName + "/" + item.getAppBook().category_name_2 : item.getAppBook().category_name_2);
            // 加入书架
            helper.getView(R.id.imageView_addBookBtn).setSelected(item.getAppBook().isIsCollect());
            // 书籍图片封面
            GlideLoadUtils.getInstance().glideLoad(getContext(), item.getAppBook().getCoverUrl(),
                    helper.getView(R.id.imageView_bookPic), false);
        }
        ImageView mSelectBook = helper.getView(R.id.imageView_bookSelect);
        // 编辑模式下显示 否则隐藏
        if (mIsEdit) {
            helper.setVisible(R.id.imageView_bookSelect, true);
        } else {
            helper.setGone(R.id.imageView_bookSelect, true);
        }
        // 根据书籍是否选择 更换选择按钮状态
        if (item.isCheck()) {
            mSelectBook.setSelected(true);
        } else {
            mSelectBook.setSelected(false);
        }
    }
}
