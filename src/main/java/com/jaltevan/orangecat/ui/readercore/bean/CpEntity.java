/*
 * Five public string fields with no methods; ChapterContentBean.cp_info uses this type.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

/**
 * CP信息
 */
public class CpEntity {

    public String author;
    public String book_title;
    public String origin_company;
    public String shelves_time;
    public String target_company;
}
