package com.jaltevan.orangecat.ui.readercore.bean;

/**
 * Where a book was left: the chapter (1-based, 0 meaning never saved in the MMKV store), the page
 * position within it and the character offset the page starts at.
 */
public class BookRecordBean {
    public String bookId;
    private int chapter;
    private int pagePos;
    private int startPos;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
