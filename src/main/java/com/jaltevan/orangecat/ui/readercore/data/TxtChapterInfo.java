/*
 * Extends the shared chapter bean with start and end offsets, so one chapter can be cut from its
 * file again.
 */
package com.jaltevan.orangecat.ui.readercore.data;

import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;

/**
 * 本地 TXT 书籍的一章：在 SimpleChapterBean 之外记下它在文件中的范围（按 readLine 读出的字符计数，
 * 不含行尾），以便从原文件中重新取出这一章。
 */
public class TxtChapterInfo extends SimpleChapterBean {
    public long startPos;
    public long endPos;

    @Override
    public String toString() {
        // Only the id, sort, title and both offsets are listed; price and is_buy are left out.
        return "TxtChapterInfo{" +
                "bookId='" + bookId + '\'' +
                ", sort=" + sort +
                ", title='" + title + '\'' +
                ", startPos=" + startPos +
                ", endPos=" + endPos +
                '}';
    }
}
