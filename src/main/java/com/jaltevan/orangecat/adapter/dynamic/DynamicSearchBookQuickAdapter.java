/*
 * Binds search results as one title line each, with a leading icon on results whose search_type is
 * 0.
 */
package com.jaltevan.orangecat.adapter.dynamic;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserRelationBookListBean;
import com.jaltevan.orangecat.R;

import java.util.List;

public class DynamicSearchBookQuickAdapter extends BaseQuickAdapter<UserRelationBookListBean, BaseViewHolder> {
    public DynamicSearchBookQuickAdapter(int layoutResId, @Nullable List<UserRelationBookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserRelationBookListBean item) {
        // content_name goes through Html.fromHtml, so any markup in it is rendered rather than
        // shown as text.
        helper.setText(R.id.textView_bookTitle, Html.fromHtml(item.content_name));
        TextView title = helper.getView(R.id.textView_bookTitle);
        // search_type is checked for null before the comparison unboxes it; passing 0 as the
        // resource removes the icon, so recycled rows of other types lose it.
        title.setCompoundDrawablesWithIntrinsicBounds((item.search_type != null && item.search_type == 0 ? R.drawable.artist_relation_book_icon : 0), 0, 0, 0);
    }
}
