package com.jaltevan.model.libraries.bookdetails;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChapterByListSuccessBean implements MultiItemEntity {
    public int bookId;
    public int contentId;
    public int sort;
    public int price;
    public String title;

    public int is_buy;

    public int isRead;

    public int contentType;
    public int isFree;


    /**
     * The item type reported through the interface is contentType itself, so the two always hold
     * the same value.
     */
    @Override
    public int getItemType() {
        return contentType;
    }
}
