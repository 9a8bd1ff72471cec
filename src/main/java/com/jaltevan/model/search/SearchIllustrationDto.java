/*
 * Illustration search hit with the inset title, intro and image link, the role label and name, and
 * counters for likes, comments, collections and rewards. bookId is a String, and the state, online
 * and delete fields are ints.
 */
package com.jaltevan.model.search;

public class SearchIllustrationDto {

    public String bookId;
    public int level;
    public String updateTime;
    public String insetTitle;
    public String insetIntro;
    public int insetId;
    public int userId;
    public String insetUrl;
    public int likeNum;
    public int commentNum;
    public int collectNum;
    public int rewardNum;
    public String roleLabel;
    public String roleName;
    public int type;
    public int isDelete;
    public int isOnline;
    public int state;
    public String createTime;
    public String authorName;
    public String editAccountName;

}
