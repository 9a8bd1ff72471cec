/*
 * Maps a book detail reply in three parts: the book itself, a list of its illustrations as
 * BookDetailInsetDetailsBean items, and company, contact and channel data in CpInfoBean. The outer
 * class and every nested class implement Serializable. The nested ones are inner (non-static)
 * classes, so each needs an enclosing instance, and serializing one also writes the object that
 * encloses it. Fields mix int and Integer: int fields read 0 when absent, Integer ones read null.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.io.Serializable;
import java.util.List;

public class GetBookDetailsBean implements Serializable {
    public BookInfoBean bookInfo;
    /**
     * May be null or empty, so check it before reading the first illustration.
     */
    public List<BookDetailInsetDetailsBean> insetInfo;

    public CpInfoBean cpInfo;

    /**
     * Created as details.new BookInfoBean(); it cannot exist without a GetBookDetailsBean.
     */
    public class BookInfoBean implements Serializable {
        //是否更新
        public int is_update;

        public int lastChapterOrder;

        public int isCpbook;

        //创建用户
        public String createUser;

        /**
         * 是否点赞
         */
        public boolean isLike;
        /**
         * Like isLike, this flag reads false both when the book is not collected and when the
         * value was never sent.
         */
        public boolean isCollect;
        //最新章节id
        public Integer lastChapterId;
        //频道id
        public Integer channelId;

        //一级分类
        public Integer categoryId1;

        //二级分类
        public Integer categoryId2;

        //章节数
        public Integer chapterCount;

        // 是否包含内容
        public Integer is_contain_content;

        //书籍主键
        public Integer id;
        //平台来源
        public int site;
        //状态
        public int state;
        // 书籍名称
        public String bookTitle;
        //作家名
        public String authorName;

        //签约
        public int isContract;
        //书籍id
        public int bookId;
        //书籍简介
        public String bookIntro;
        //连载进度
        public Integer writingProcess;
        //控制要几章解锁
        public Integer payNChapter;
        //是否删除
        public int isDelete;
        //封面地址
        public String coverUrl;
        //创建时间
        public String createTime;
        //收费单章价格
        public int kWordPrice;
        //标签
        public String plotlabel;
        //是否免费
        public int isFree;
        //人气值
        public int popularValue;
        //编辑时间
        public String editTime;
        //总收藏数
        public Integer totalCollectNum;
        //作者id
        public Integer userId;
        //点评数
        public Integer pithyCommentNum;
        //投稿数
        public Integer easyCommentNum;
        //最新章节标题
        public String lastChapterTitle;
        //最新章节时间
        public String lastChapterTime;
        //字数
        public Integer wordCount;
        //总点赞数
        public Integer totalLikeNum;
        //收藏会员id集合
        public String collectUserIds;
        //周收藏数
        public Integer weekCollectNum;
        /**
         * These Integer counts are null when absent, so a plain int n = totalAmountNum; throws
         * NullPointerException in that case; check for null or fall back to 0.
         */
        public Integer totalAmountNum;
        /**
         * A single string; nothing here splits it into separate ids.
         */
        public String licensedAppIds;
        //搜索量
        public Integer totalSearchNum;
        //弹幕量
        public Integer totalBarrageNum;
        public Integer totalRewardNum;
        public Integer totalClickNum;
        public Integer weekClickNum;
        public Integer appId;
        public int isOnline;
        /**
         * These objects may be null independently of categoryId1 and categoryId2, and nothing
         * keeps the two forms matched.
         */
        public CategoryId1InfoBean category_id_1_info;
        public CategoryId2InfoBean category_id_2_info;
        public String lastUpdateInfo;

        /**
         * 收费规则
         */
        public int chargingRules;

        public int chargetype;


        /**
         * Nested two levels deep, so an instance is made from a BookInfoBean as book.new
         * CategoryId2InfoBean().
         */
        public class CategoryId2InfoBean implements Serializable {
            public int categoryId;
            public String name;
            public int parentId;
            public int site;
        }

        public class CategoryId1InfoBean implements Serializable {
            public int categoryId;
            public String name;
            public int parentId;
            public int site;
        }
    }

    /**
     * Also an inner class, made as details.new CpInfoBean(). Its channelId is a String, while
     * BookInfoBean.channelId is an Integer.
     */
    public class CpInfoBean implements Serializable {
        /**
         * CP公司名称
         */
        public String companyName;

        /**
         * Reads null when absent, unlike isDelete below, which reads 0.
         */
        public Integer id;
        public String channelId;
        /**
         * 联系人
         */
        public String contactUser;
        /**
         * 渠道名称
         */
        public String channelName;

        /**
         * 联系方式（电话）
         */
        public String contactPhone;

        /**
         * 联系人邮箱
         */
        public String contactEmail;

        public String createTime;

        /**
         * 是否删除
         */
        public int isDelete;
    }

}
