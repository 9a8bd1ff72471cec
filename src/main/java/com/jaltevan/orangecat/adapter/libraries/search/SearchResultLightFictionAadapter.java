/*
 * Binds one light-novel search result. The cover loads through GlideLoadUtils, and the title and
 * intro are parsed as HTML. The author name is set as plain text.
 */
package com.jaltevan.orangecat.adapter.libraries.search;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;

import java.util.List;

/**
 * 搜索结果轻小说
 */
public class SearchResultLightFictionAadapter extends BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> {

    public SearchResultLightFictionAadapter(int layoutResId, List<ClassifiedSearchDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassifiedSearchDto item) {
        GlideLoadUtils.getInstance().glideLoad(getContext(), item.coverUrl, (ImageView) helper.getView(R.id.shapeImageView_librariesbBook), false);

        helper.setText(R.id.textView_librariesbBookName, Html.fromHtml(item.bookTitle));
        helper.setText(R.id.textView_librariesbBookAuthorName, item.authorName);
        helper.setText(R.id.textView_librariesbBookIntro, Html.fromHtml(item.bookIntro));
        // The add button's selected state mirrors isCollect and is set on every bind, so a
        // recycled row doesn't keep another book's collected state.
        ImageView addBookBtn = helper.getView(R.id.imageView_addBookBtn);
        addBookBtn.setSelected(item.isCollect);

    }

}
