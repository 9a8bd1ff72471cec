/*
 * Serializable chapter record with content, titles, book, volume and content ids, state, isFree,
 * type, word count and sort.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserMyChapterInfoBean implements Serializable {

    public String content;
    public int bookId;
    public String title;
    public String volumeTitle;
    public int state;
    public int isFree;
    public int contentId;
    public int contentType;
    public int volumeId;
    public int wordsCount;
    public int sort;
}
