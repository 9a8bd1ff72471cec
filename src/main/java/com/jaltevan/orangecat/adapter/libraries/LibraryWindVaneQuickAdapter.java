/*
 * Shows the wind-vane list with two row layouts. getItemViewType makes position 0 a large card and
 * every later position a compact tile, onCreateViewHolder inflates the matching layout, and
 * convert fills the row by the holder's view type. Both layouts pass a tap to the WindVaneView
 * given to the constructor, along with the tapped book's id.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;

/**
 * 风向标
 */
public class LibraryWindVaneQuickAdapter extends BaseQuickAdapter<GetBookRecommendInfoBean, BaseViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * convert; only position 0 gets TYPE_ONE.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    /**
     * Receives row taps; it must be non-null by the time a row is clicked, because the listeners
     * call it without a check.
     */
    public HomeContract.WindVaneView mView;

    public LibraryWindVaneQuickAdapter(int layoutResId, @Nullable List<GetBookRecommendInfoBean> data, HomeContract.WindVaneView mView) {
        super(layoutResId, data);
        this.mView = mView;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GetBookRecommendInfoBean item) {
        if (item == null) return;
        int type = helper.getItemViewType();
        switch (type) {
            // Category and author are joined as "A | B" when both are non-empty. With one empty
            // only the other is shown, and with both empty the text is cleared.
            case TYPE_ONE:
                //第一条数据
                //设置书籍封面
                GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_librariesbBook), false);
                //书籍名称
                helper.setText(R.id.textView_librariesbBookName, item.bookTitle);
                //书籍简介
                helper.setText(R.id.textView_librariesbBookIntro, item.bookIntro);
                //设置分类和作者昵称
                helper.setText(R.id.textView_librariesAuthorNameSort, !TextUtils.isEmpty(item.category_name_2) && !TextUtils.isEmpty(item.authorName) ? item.category_name_2 + " | " + item.authorName : !TextUtils.isEmpty(item.category_name_2) ? item.category_name_2 : !TextUtils.isEmpty(item.authorName) ? item.authorName : "");
                // The listener is set again on every bind, so a recycled card captures the book
                // now bound to it. Tracker.onClick reports the click before it is forwarded.
                helper.getView(R.id.constraint_itemView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        mView.windVaneItenClick(item.bookId);
                    }
                });

                break;
            case TYPE_TWO:
                //之后的数据
                //设置书籍封面
                GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, helper.getView(R.id.shapeImageView_bookImage), false);
                //设置书籍名称
                helper.setText(R.id.textView_bookName, item.bookTitle);
                helper.getView(R.id.linearLayout_bookView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        mView.windVaneItenClick(item.bookId);
                    }
                });
                break;
        }
    }

    /**
     * Picks the row layout from the view type: the card layout for TYPE_ONE and the potential-item
     * layout for TYPE_TWO.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (viewType) {
            case TYPE_ONE:
                return new BaseViewHolder(inflater.inflate(R.layout.libraries_choiceness_one_item, parent, false));
            case TYPE_TWO:
                return new BaseViewHolder(inflater.inflate(R.layout.libraries_choiceness_great_potential_item, parent, false));
        }
        return null;
    }

    /**
     * The large card depends on position rather than on the item, so inserting or removing rows
     * changes which book gets it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }
}
