/*
 * Copies a ChapterContentBean into a SimpleChapterBean, turning a null bean into null.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;

public class SimpleChapterAdapter {
    public SimpleChapterAdapter() {
    }

    public static SimpleChapterBean changeToSimpleChapter(ChapterContentBean bean) {
        SimpleChapterBean simpleChapterBean = null;
        if (bean != null) {
            simpleChapterBean = new SimpleChapterBean();
            // Ids are turned into text by concatenating them with an empty string, so a content id
            // of 42 becomes "42".
            simpleChapterBean.bookId = bean.getBookId() + "";
            simpleChapterBean.contentId = bean.getContentId() + "";
            simpleChapterBean.title = bean.getTitle();
            simpleChapterBean.sort = bean.getSort();
            simpleChapterBean.price = bean.getPrice();

            // Previous-chapter fields are stored as strings, while the next-chapter ones keep
            // their types. A missing neighbour or missing book info leaves the matching fields at
            // their defaults.
            if (bean.getLast_chapter() != null) {
                simpleChapterBean.last_content_id = bean.getLast_chapter().getContentId() + "";
                simpleChapterBean.last_order = bean.getLast_chapter().getSort() + "";
            }
            if (bean.getNext_chapter() != null){
                simpleChapterBean.nextContentId = bean.getNext_chapter().getContentId();
                simpleChapterBean.nextOrder = bean.getNext_chapter().getSort();
            }
            if (bean.getBook_info() != null) {
                simpleChapterBean.bookTitle = bean.getBook_info().getBookTitle();
                simpleChapterBean.chapterCount = bean.getBook_info().getChapterCount();
            }
        }

        return simpleChapterBean;
    }
}
