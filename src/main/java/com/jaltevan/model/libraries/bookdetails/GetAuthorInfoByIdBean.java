/*
 * Describes an author's profile: avatar, name, a book title, fan counts, coin reward total, and
 * approval and identity codes.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetAuthorInfoByIdBean {
    public String headimgurl;
    public int fansNum;
    public String userName;
    public String bookTitle;
    public int totalCoinReward;
    public int realFansNum;
    public int userId;
    public int isApprove;
    public int identity;
}
