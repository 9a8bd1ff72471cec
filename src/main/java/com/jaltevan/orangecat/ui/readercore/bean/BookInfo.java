/*
 * Holds one book record as public mutable fields, mostly strings, with categories as CategoryItem
 * objects, child BookInfo entries in content and reading-list entries in book_lists. It has no
 * methods, so nothing checks or converts values; callers read and assign the fields directly.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import java.util.List;

public class BookInfo {
    public static final String SHELF_ADD_FLAG = "+";
    public static final String SHELF_EMPTY_FLAG = "empty";
    public String id;
    public String state;
    public String content_id;
    public String app_id;
    public String book_title;
    public String book_title_spell;
    public String cover_url;
    /**
     * Starts as an empty string, unlike the other String fields, which stay null until assigned.
     */
    public String book_id = "";
    public String c_order;
    public String book_intro;
    public String chapter_count;
    public String author_id;
    public String word_count;
    /**
     * 编辑推荐语
     */
    public String boutique_intro;
    /**
     * 简介
     */
    public String short_intro;
    public String is_online;
    /**
     * 简短的书籍类型
     */
    public String book_type;
    public String author_name;
    public String createtime;
    public CategoryInfo category_info;
    public String link;
    public String last_chapter_id;
    public String last_chapter_time;
    public String last_chapter_title;
    public String user_id;
    public String title;
    public String boutique_title;
    public String writing_process;
    public String last_chapter_date;
    public String name;
    public String site;
    public CategoryItem category_id_1;
    public CategoryItem category_id_2;
    /**
     * 加入书籍时间
     */
    public String join_time;

    public int menuUpdateCount;
    /**
     * Entries of this same type, so records can nest inside one another; null until assigned.
     */
    public List<BookInfo> content;


    /**
     * 书单信息
     */
    public List<MenuBookInfo> book_lists;

    /**
     * Non-static inner class, so each instance must be created through an enclosing BookInfo, as
     * in book.new MenuBookInfo().
     */
    public class MenuBookInfo {
        public String book_id;
        public String content_id;
        public String app_id;
        public String book_title;
        public String cover_url;
        public String c_order;
        public String book_intro;
        public String last_chapter_id;
        public String last_chapter_time;
        public String last_chapter_title;
        public String source;
        public boolean is_updated;
    }
}
