/*
 * Describes a book as several replies present it, so one fact often has two fields, one camelCase
 * and one snake_case, such as bookTitle and book_title or coverUrl and cover_url, sometimes with
 * different types. No field is filled from another, so a reader must check whichever spelling its
 * source fills. Two string constants mark special shelf slots, a list of BookInfo lets one entry
 * carry nested books, and MenuBookInfo holds per-book catalogue rows.
 */
package com.jaltevan.model.libraries;

import java.util.List;

/**
 * int fields read 0 when absent, while the Integer fields isCollect and bookId read null. Unboxing
 * either into an int without a null check throws NullPointerException.
 */
public class BookInfo {
    /**
     * The empty constructor leaves every field at its default, except book_id, which is the only
     * String field here given a starting value and so is not null on a new object.
     */
    public BookInfo() {
    }
    //书架添加书本标识
    public static final String SHELF_ADD_FLAG = "+";
    //书架空位填充标识
    public static final String SHELF_EMPTY_FLAG = "empty";


    /**
     * 是否收藏
     */
    public Integer isCollect;

    /**
     * 书籍id
     */
    public Integer bookId;
    /**
     * 书籍名称
     */
    public String bookTitle;
    /**
     * 书籍名称
     */
    public String book_title;

    /**
     * title and name are further optional strings; nothing here links them to bookTitle or
     * book_title.
     */
    public String title;

    public String name;
    /**
     * 内容id
     */
    public String content_id;
    /**
     * id
     */
    public String id;
    /**
     * 书籍拼音
     */
    public String book_title_spell;
    /**
     * 书籍类型
     */
    public String book_type;
    /**
     * 频道id
     */
    public int channelId;
    /**
     * 作者id
     */
    public String author_id;
    /**
     * 应用id
     */
    public String app_id;
    /**
     * 一级分类id
     */
    public int categoryId1;
    /**
     * 二级分类id
     */
    public int categoryId2;

    /**
     * 书籍所属分类
     */
    public CategoryItem category_id_1;
    /**
     * Category data can sit in category_id_1/category_id_2, in category_info, in the *_info pair
     * and in the int ids categoryId1/categoryId2. None of these is derived from another.
     */
    public CategoryItem category_id_2;

    /**
     * 书籍分类对象
     */
    public CategoryInfo category_info;

    /**
     * 一级分类信息
     */
    public CategoryItem category_id_1_info;
    /**
     * 二级分类信息
     */
    public CategoryItem category_id_2_info;
    /**
     * 书籍简介
     */
    public String bookIntro;
    /**
     * 书籍简介
     */
    public String book_intro;

    /**
     * 精品标题
     */
    public String boutique_title;
    /**
     * 精品简介
     */
    public String boutique_intro;

    /**
     * 书籍来源
     */
    public String site;

    /**
     * 书籍简介
     */
    public String short_intro;
    /**
     * 连载进度
     */
    public int writingProcess;
    /**
     * 连载进度
     */
    public String writing_process;
    /**
     * 付费章节
     */
    public int payNChapter;
    /**
     * 签约状态
     */
    public int isContract;
    /**
     * Kept as one string; nothing here splits it into separate labels.
     */
    public String plotlabel;
    /**
     * 上下架状态
     */
    public int isOnline;
    /**
     * 上下架状态
     */
    public String is_online;
    /**
     * 书籍奖励次数
     */
    public int totalRewardNum;
    /**
     * 点赞热度
     */
    public int totalLikeNum;
    /**
     * 人气值
     */
    public int popularValue;
    /**
     * 收藏数量
     */
    public int totalCollectNum;
    /**
     * 用户id
     */
    public int userId;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 最新章节名称
     */
    public String lastChapterTitle;
    /**
     * 最新章节时间
     */
    public String lastChapterTime;

    /**
     * 最新章节id
     */
    public String last_chapter_id;
    /**
     * 最新章节名称
     */
    public String last_chapter_title;
    /**
     * 最新章节时间
     */
    public String last_chapter_time;
    /**
     * 字数
     */
    public int wordCount;

    /**
     * 字数显示
     */
    public String word_count;

    /**
     * 最新章节id
     */
    public int lastChapterId;
    /**
     * 作者名称
     */
    public String authorName;


    /**
     * 作者名称
     */
    public String author_name;
    /**
     * 章节总数
     */
    public int chapterCount;

    /**
     * state is a String here, whereas DynamicRecommendBean keeps state as an int, so it is
     * compared as text.
     */
    public String state;

    /**
     * 章节数
     */
    public String chapter_count;

    /**
     * 目录更新数量
     */
    public int menuUpdateCount;


    /**
     * 封面地址
     */
    public String coverUrl;
    /**
     * 封面地址
     */
    public String cover_url;

    /**
     * createtime, with a lower-case t, is a separate field from createTime; both may be present
     * and they are not synced.
     */
    public String createtime;

    /**
     * 最新章节日期
     */
    public String last_chapter_date;

    /**
     * 书籍id
     */
    public String book_id = "";

    /**
     * 用户id
     */
    public String user_id;

    public String link;
    /**
     * 收费单章价格
     */
    public int kWordPrice;

    /**
     * 用户是否加入了书架
     */
    public boolean join_bookcase;

    /**
     * 用户加入书架的时间
     */
    public String join_time;
    /**
     * Stored as text. If it is ordered as text, "10" sorts before "9", so it must be parsed for
     * numeric order.
     */
    public String c_order;

    /**
     * 书籍目录列表
     */
    public List<MenuBookInfo> book_lists;


    /**
     * 投稿数
     */
    public int easyCommentNum;

    /**
     * Each entry is a full BookInfo that may hold its own content list, so walking it recursively
     * must stop at null lists.
     */
    public List<BookInfo> content;

    /**
     * 点评数
     */
    public int pithyCommentNum;

    /**
     * A non-static inner class, so it is created as info.new MenuBookInfo(). Every id in it is
     * kept as a String.
     */
    public class MenuBookInfo {
        public String book_id;
        public String app_id;
        public String book_title;
        public String book_intro;
        public String content_id;
        public String last_chapter_title;
        public String last_chapter_time;
        public String last_chapter_id;
        /**
         * 是否有更新
         */
        public boolean is_updated;

        public String c_order;

        public String cover_url;

        /**
         * Like the other fields in this row, source has no accessor and reads null when absent.
         */
        public String source;


    }
}
