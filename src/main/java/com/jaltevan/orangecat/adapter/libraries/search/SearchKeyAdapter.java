package com.jaltevan.orangecat.adapter.libraries.search;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.SearchKeyDto;
import com.jaltevan.orangecat.R;

import java.util.List;

/**
 * 搜索关键字
 */
public class SearchKeyAdapter extends BaseQuickAdapter<SearchKeyDto, BaseViewHolder> {

    public SearchKeyAdapter(int layoutResId, List<SearchKeyDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchKeyDto item) {
        TextView type = helper.findView(R.id.type);
        TextView content = helper.findView(R.id.content);
        // search_type is a boxed value, so the null check comes before the unboxed compare. Only
        // type 0 sets the label; other types clear it so a recycled row shows nothing stale.
        if (item.search_type != null && item.search_type == 0) {
            type.setBackgroundResource(R.drawable.user_add_follow_btn);
            type.setText("书籍");
        } else {
            type.setBackground(null);
            type.setText("");
        }
        content.setText(Html.fromHtml(item.content_name));
        // Row 0 hides the type label and shows the search icon; every other row does the reverse.
        // Both views are set each time because rows are recycled.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.type, true).setVisible(R.id.imageView_search, true);
        } else {
            helper.setVisible(R.id.type, true).setGone(R.id.imageView_search, true);
        }
    }
}
