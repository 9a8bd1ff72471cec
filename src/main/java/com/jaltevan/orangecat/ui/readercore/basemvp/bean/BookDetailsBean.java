/*
 * Holds one book's BookInfo together with a CpEntity, a ChapterBean for its last chapter and two
 * further lists of BookInfo entries, all as public fields.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import com.jaltevan.model.libraries.BookInfo;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterBean;
import com.jaltevan.orangecat.ui.readercore.bean.CpEntity;

import java.util.List;

public class BookDetailsBean {
    public BookInfo book_info;


    public CpEntity cp_info;
    public ChapterBean last_chapter_info;
    public List<BookInfo> like_book;
    public List<BookInfo> like_shudan;
}
