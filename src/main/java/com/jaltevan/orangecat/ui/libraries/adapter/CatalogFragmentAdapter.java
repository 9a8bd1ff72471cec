/*
 * Binds each chapter entry of a book's catalogue into a list row, showing a type label, the title,
 * a read icon and a paid/bought icon. The title is highlighted when the entry's sort value equals
 * the reader's saved chapter. That chapter is read once from SettingManager when the adapter is
 * built, so later progress shows only if currentChapter is changed and the rows are bound again.
 */
package com.jaltevan.orangecat.ui.libraries.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.bookdetails.ChapterByListSuccessBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;

import java.util.List;

public class CatalogFragmentAdapter extends BaseQuickAdapter<ChapterByListSuccessBean, BaseViewHolder> {
    /**
     * Compared with each entry's sort field, not its list position; public so a caller can move
     * the highlight before rebinding rows.
     */
    public int currentChapter = 0;

    public CatalogFragmentAdapter(int layoutResId, @Nullable List<ChapterByListSuccessBean> cList,String bookId) {
        super(layoutResId, cList);
        // If the saved progress for bookId is chapter 5, the row whose sort is 5 gets the
        // highlight colour in convert.
        currentChapter = SettingManager.getInstance().getCurReadProgress(bookId).getChapter();
    }

    @Override
    public void convert(BaseViewHolder helper, ChapterByListSuccessBean chapterByList) {
        // A chapterType of -1 hides the label; types 0 and 1 each get a fixed label text below.
        helper.getView(R.id.content).setVisibility(chapterByList.chapterType == -1 ? View.GONE:View.VISIBLE);
        TextView content = (TextView) helper.getView(R.id.content);
        if(chapterByList.chapterType == 0){
            content.setText("正文");
        }else if(chapterByList.chapterType == 1){
            content.setText("人设");
        }
        TextView title = (TextView) helper.getView(R.id.section_title);
        // Both branches set a colour because row views are reused; without the else branch a
        // reused row would keep the highlight.
        if(currentChapter == chapterByList.sort){
            title.setTextColor(Color.parseColor("#21D4CF"));
        } else { title.setTextColor(Color.parseColor("#333333"));  }
        helper.setText(R.id.section_title, chapterByList.title);
        // Only isRead == 1 shows the read icon; any other value clears the image so a reused row
        // drops a stale icon.
        if (chapterByList.isRead == 1) {
            helper.setImageDrawable(R.id.section_read_state, getContext().getResources()
                    .getDrawable((R.mipmap.isread)));
        } else {
            helper.setImageDrawable(R.id.section_read_state, null);
        }
        // isFree == 0 marks a paid chapter, whose icon then shows nopay or pay depending on
        // is_buy; free chapters use INVISIBLE, so the icon's space is still kept in the row.
        if (chapterByList.isFree == 0) {
            helper.getView(R.id.section_pay_state).setVisibility(View.VISIBLE);
            if (chapterByList.is_buy == 0) {
                helper.setImageDrawable(R.id.section_pay_state, getContext().getResources()
                        .getDrawable((R.mipmap.nopay)));
            } else {
                helper.setImageDrawable(R.id.section_pay_state, getContext().getResources()
                        .getDrawable((R.mipmap.pay)));
            }
        } else {
            helper.getView(R.id.section_pay_state).setVisibility(View.INVISIBLE);
        }
    }
}
