package com.jaltevan.orangecat.ui.readercore.bean;

/**
 * A local TXT book as SettingManager keeps it per file path (Gson). bookId is "txtFileBookId_"
 * plus the file's MD5, so an edited file gets a new id; chapterCreated is set once its chapters
 * have been split and saved. fileLength and fileEditTime are the file's size and last change.
 */
public class TxtBookInfo {
    public String bookId;
    public String bookTitle;
    public String localFileName;
    public String path;
    public long fileLength;
    public long fileEditTime;
    public String charset;
    public boolean chapterCreated;
}
