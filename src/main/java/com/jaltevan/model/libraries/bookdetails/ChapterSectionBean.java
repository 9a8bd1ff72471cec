/*
 * Describes one row of a chapter list, which may be a real chapter or a volume divider, carrying
 * its id, order, title, price, word count, cache flag and a per-row selection flag that starts
 * false.
 */
package com.jaltevan.model.libraries.bookdetails;

public class ChapterSectionBean {

    /**
     * 书名
     */
    public String book_title;
    public int contentId;
    /**
     * 章节序号
     */
    public int sort;
    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 章节价格
     */
    public int price;
    public String creator;

    /**
     * bookId is a String here while contentId is an int, so matching chapters to books needs a
     * conversion.
     */
    public String bookId;
    /**
     * 章节名称
     */
    public String title;
    /**
     * 章节字数
     */
    public int wordsCount;

    //是否可缓存
    public int is_can_cache;
    //书籍价格
    public int bookPrice;


    //数据类型，区分正常章节和分卷标记
    public int dataType;

    //列表中是否选中
    public boolean isCheck;
}
