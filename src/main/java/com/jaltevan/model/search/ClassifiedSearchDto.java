/*
 * One flat record that holds several kinds of search result. It has book fields such as title,
 * price and cover, inset fields with counters, and user fields such as fan counts and approval.
 * Nothing here decides which groups are filled, so unused fields keep their defaults of 0, false
 * or null. Only the nested user class implements Serializable; the outer class does not.
 */
package com.jaltevan.model.search;

import java.io.Serializable;

public class ClassifiedSearchDto {

    public int type;
    public String bookTitle;
    public int kWordPrice;
    public String updateTime;
    public int userId;
    public String lastChapterTime;
    public int bookId;
    public int payNChapter;
    public String coverUrl;
    public int isCpbook;

    public int insetId;
    public String insetTitle;
    public String insetIntro;
    public String insetUrl;
    public int level;
    public String roleName;
    public String roleLabel;

    public int collectNum;
    public int likeNum;
    public int rewardNum;
    public int commentNum;
    public String createTime;
    public int totalCoinReward;

    //是否被收藏
    public boolean isCollect;
    //是否被点赞
    public boolean isLike;

    public String authorName;
    public String bookName;
    public int state;
    public int isOnline;
    public String editAccountName;
    public int isDelete;
    public String bookIntro;

    //配插附加属性
    public GiveUserInfoBean userInfo;
    public int fansNum;
    public int realFansNum;
    public int isApprove;
    public String headimgurl;
    public String userName;

    /**
     * Static and Serializable, so it can be built on its own and serialized apart from the outer
     * record.
     */
    public static class GiveUserInfoBean implements Serializable {
        public int userId;
        public String userName;
        public String headimgurl;
    }
}
