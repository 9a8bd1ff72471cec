/*
 * Lightweight chapter summary with book details, neighbour orders and ids, price and purchase
 * flag.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import androidx.annotation.Nullable;

public class SimpleChapterBean {

    public String bookId;
    public String bookTitle;
    public int chapterCount;
    public String contentId;
    public int preOrder;
    public int nextOrder;
    public String title;
    public int price;
    public int is_buy;
    /**
     * Marked nullable; unlike the int neighbour fields, these may be absent rather than 0.
     */
    @Nullable
    public String last_content_id;
    @Nullable
    public String last_order;
    public int preContentId;
    public int nextContentId;
    public int sort;


}
