/*
 * Search hit for a user: avatar, name, id, approval flag and fan counts.
 */
package com.jaltevan.model.search;

public class SearchAuthorAndIIIustractorDto {

    public String headimgurl;
    public String userName;
    public int userId;
    public int isApprove;
    public int fansNum;
    public int realFansNum;
}
