/*
 * Records one reward gift: the giver's id plus nested name and avatar, the receiver's name and id,
 * the prop name and count, the like total and the creation time.
 */
package com.jaltevan.model.main;

import java.io.Serializable;

public class MainRewardBean implements Serializable {

    /**
     * rewardId : 0
     * gainUserName : string
     * giveNum : 0
     * giveUserId : 0
     * giveUserInfo : {"headimgurl":"string","userName":"string"}
     * propName : string
     * totalLikeNum : 0
     * userId : 0
     */


    public int rewardId;
    public String gainUserName;
    public int giveNum;
    public int giveUserId;
    public String createTime;
    /**
     * Java serialization of the outer bean also writes this nested object, so GiveUserInfoBean
     * must stay Serializable.
     */
    public GiveUserInfoBean giveUserInfo;
    public String propName;
    public int totalLikeNum;
    public int userId;

    public boolean isLike;

    public static class GiveUserInfoBean implements Serializable {
        public String headimgurl;
        public String userName;
    }
}
