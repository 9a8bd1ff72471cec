/*
 * Adds book and content ids, two int flags, a position, a read type and a long time to the fields
 * BaseRequestParams supplies; all are public.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class SaveUserBookReadRequestBean extends BaseRequestParams {
    public String bookId;
    public String contentId;
    /**
     * is_first and is_over have no accessors, so they are read and written only as public fields.
     */
    public int is_first;
    public int is_over;
    /**
     * Defaults to 0 when not set, which cannot be told apart from an explicit 0.
     */
    public int position;
    public int read_type;
    public long time;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRead_type() {
        return read_type;
    }

    public void setRead_type(int read_type) {
        this.read_type = read_type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
