/*
 * Serializable bookmark record holding book, chapter, position, text size, title, time and a
 * description that starts empty.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import java.io.Serializable;

/**
 * des:书签
 */

public class BookMark implements Serializable {

    public String desc = "";
    public String bookId;
    public int chapter;
    public int position;
    public int textSize;
    public String title;
    public long time;
}
