package com.jaltevan.model.libraries.bookdetails;

/**
 * Mixes int and Integer fields. The Integer ones (userId, popularValue, wordCount and the total
 * and weekly counters) are null when unset and throw NullPointerException if unboxed, while the
 * int ones read 0. kWordPrice is an int here but a double in AddBookCaseSuccessBean.
 */
public class AddBookCaseBean {
    //是否更新
    public int is_update;
    //作者id
    public Integer userId;
    //最新章节id
    public int lastChapterId;
    //频道id
    public int channelId;

    //二级分类
    public int categoryId2;

    //收费规则
    public int chargingRules;

    //创建时间
    public String createTime;

    //收藏会员id集合
    public String collectUserIds;

    //修改时间
    public String editTime;

    //作家名
    public String authorName;

    //收费类型
    public int chargetype;
    //书籍主键
    public int id;
    //平台来源
    public int site;
    // 书籍名称
    public String bookTitle;
    //书籍名称拼音
    public String bookTitleSpell;
    //签约
    public int isContract;
    public int categoryId1;
    //是否cp书籍
    public int isCpbook;
    //书籍简介
    public String bookIntro;
    //连载进度
    public int writingProcess;
    //控制要几章解锁
    public int payNChapter;
    //是否删除
    public int isDelete;
    //封面地址
    public String coverUrl;
    //创建人
    public String createUser;
    //每千字价格
    public int kWordPrice;
    //标签
    public String plotlabel;
    //是否免费
    public int isFree;
    //人气值
    public Integer popularValue;
    //总点赞数
    public Integer totalLikeNum;
    //总奖励数
    public Integer totalRewardNum;
    //总收藏数
    public Integer totalCollectNum;
    //点评数
    public int pithyCommentNum;
    //投稿数
    public int easyCommentNum;
    //最新章节标题
    public String lastChapterTitle;
    //最新章节时间
    public String lastChapterTime;
    //字数
    public Integer wordCount;
    //章节数
    public int chapterCount;
    //是否在线
    public int isOnline;
    //最新更新信息
    public String lastUpdateInfo;
    //授权app
    public String licensedAppIds;
    //状态
    public int state;

    //周收藏数
    public Integer weekCollectNum;
    /**
     * Integer like its neighbours, so check for null before doing arithmetic.
     */
    public Integer totalAmountNum;
    //搜索量
    public Integer totalSearchNum;
    //弹幕量
    public Integer totalBarrageNum;

    public Integer totalClickNum;
    public Integer weekClickNum;
    public int appId;
}
