/*
 * Holds string ids for a chapter request plus two int constants, CACHED and UN_CACHED.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

public class ChapterRequestParams {
    public static final int CACHED = 1;
    public static final int UN_CACHED = 0;
    public String bookId;
    public String contentId;
    public String user_id;
}
