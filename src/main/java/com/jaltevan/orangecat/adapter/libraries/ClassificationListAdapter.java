/*
 * Binds category book beans into rows and makes each row open the book's details screen. The cover
 * loads through Glide, and the title, intro and author fill text views. A fourth line joins the
 * second-level category name with the word count, converted by NumberToStringUtils and followed by
 * W. The click listener is set again on every bind, so it always holds the item of the latest
 * bind.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.libraries.bookdetails.GetCategoryBookListBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.NumberToStringUtils;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClassificationListAdapter extends BaseQuickAdapter<GetCategoryBookListBean, BaseViewHolder> {
    public ClassificationListAdapter(int layoutResId, @Nullable List<GetCategoryBookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GetCategoryBookListBean item) {
        ShapeableImageView imageView_classfication = helper.getView(R.id.shapeImageView_classficationListImage);
        Glide.with(getContext()).load(item.coverUrl).into(imageView_classfication);
        helper.setText(R.id.textView_classficationListBookName, item.bookTitle);
        helper.setText(R.id.textView_classficationListBookDes, item.bookIntro);
        helper.setText(R.id.textView_classficationListAuthorName, item.authorName);
        // The category and word count are separated by a bar with two spaces on each side; the
        // scaling of wordCount depends on intToDouble, and its result is shown followed by W.
        helper.setText(R.id.textView_classficationListType, item.category_name_2 + "  |  " + NumberToStringUtils.getInstance().intToDouble(item.wordCount) + "W");
        helper.itemView.setOnClickListener(v -> {
            // Records the click with the applog Tracker before starting the activity.
            Tracker.onClick(v);
            Intent intent = new Intent(getContext(), BookDetailsActivity.class);
            // bookId is concatenated with "" so the extra is stored as a String, and the details
            // activity has to read it as a String; position is the fixed int 21.
            intent.putExtra("bookId", "" + item.bookId);
            intent.putExtra("position", 21);
            getContext().startActivity(intent);
        });
    }
}
