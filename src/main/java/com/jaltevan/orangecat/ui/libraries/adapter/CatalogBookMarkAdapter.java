/*
 * Fills bookmark rows with title, description, creation time and a progress percentage. The
 * percentage comes from the bookmark's chapter and the book's chapter count stored in
 * SettingManager.
 */
package com.jaltevan.orangecat.ui.libraries.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.bean.BookMark;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CatalogBookMarkAdapter extends BaseQuickAdapter<BookMark, BaseViewHolder> {

    public String bookId;

    public CatalogBookMarkAdapter(int id, List<BookMark> data, String bookId) {
        super(id, data);
        this.bookId = bookId;
    }
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd　HH:mm:ss");
    public DecimalFormat decimalFormat = new DecimalFormat("0.##");
    @Override
    public void convert(BaseViewHolder helper, BookMark item) {
        helper.setText(R.id.textView_bookCatalogMarkTitle, item.title);
        helper.setText(R.id.textView_bookCatalogMarkContentDec, item.desc);
        int chapterCount = SettingManager.getInstance().getChapterCount(bookId);
        // Integer division truncates: chapter 3 of 7 chapters gives 300 / 7 = 42, shown as "42%".
        // A stored chapter count of 0 throws ArithmeticException here.
        int process = item.chapter * 100 / chapterCount;
        String processStr = decimalFormat.format(Double.parseDouble(process + "")) + "%";
        // Date reads item.time as milliseconds since the epoch. The pattern separates date and
        // time with a full-width space.
        helper.setText(R.id.textView_bookCatalogMarkCreateTime, simpleDateFormat.format(new Date(item.time)));
        helper.setText(R.id.textView_bookCatalogMarkReadTotal, processStr);
    }


}
