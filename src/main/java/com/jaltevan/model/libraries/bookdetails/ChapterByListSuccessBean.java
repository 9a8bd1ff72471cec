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
     * The part of the book the chapter belongs to: 0 the text (正文), 1 the character settings
     * (人设); -1 shows no mark. Absent in a reply, it reads as 0.
     */
    public int chapterType;


    /**
     * The item type reported through the interface is contentType itself, so the two always hold
     * the same value.
     */
    @Override
    public int getItemType() {
        return contentType;
    }
}
