package com.jaltevan.orangecat.ui.readercore.param;

/**
 * 打开阅读器的参数
 */
public class ReaderInputParams {
    // 书籍 id
    public String book_id;
}
