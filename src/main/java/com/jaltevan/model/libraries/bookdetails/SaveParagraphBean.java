package com.jaltevan.model.libraries.bookdetails;

/**
 * One paragraph comment record. The int fields read 0 when unset, so a zero id looks the same as a
 * missing one.
 */
public class SaveParagraphBean {
    //app版本号
    public String appVersion;

    //渠道号
    public String channelId;

    //书籍ID
    public int bookId;

    //内容ID

    public int contentId;

    //段落序号
    public int paragraphIndex;

    /**
     * The paragraph text itself, kept beside paragraphIndex.
     */
    public String paragraph;

    //评论内容

    public String content;

    //状态

    public int state;

    //评论类型

    public int commentType;

    //父类ID
    public int parentId;

    //一级父级ID
    public int firstParentId;

    //总评论数
    public int totalCommentNum;

    //总点赞数

    public int totalLikeNum;

    //一级用户ID

    public int firstParentUserId;

    //用户ID

    public int userId;

    //ID

    public int id;

    //是否是精彩段落

    public int isPithy;
}
