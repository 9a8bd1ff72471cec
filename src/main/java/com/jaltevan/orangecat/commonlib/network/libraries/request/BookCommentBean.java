/*
 * Response model for one top-level comment from paragraphList: its counts, flags, author in
 * userInfo, and a list of child replies. Replies use the nested ChildrenBean type, which
 * FindReplyCommentBean also uses for its rows, so a fetched page of replies can be added to
 * children without conversion. The two author classes have identical fields but are separate types
 * and are not interchangeable.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import java.util.List;

public class BookCommentBean {

    /**
     * id : 1
     * paragraphIndex : 0
     * paragraph : 1
     * commentType : 0
     * content : 0
     * parentId : 1
     * firstParentId : 0
     * totalCommentNum : 0
     * totalLikeNum : 0
     * state : 0
     * createtime : 0
     * bookId : 0
     * contentId : 0
     * userId : 0
     * appId : 0
     * appVersion : 0
     * channelId : 0
     * edittime : 0
     * convertCreatetime : 0
     * firstParentUserId : 0
     * label : 0
     * userInfo : {"userId":1,"headimgurl":"1","userName":"1","identity":1}
     * children : [{"id":1,"paragraphIndex":0,"paragraph":1,"commentType":0,"content":0,"parentId":1,"firstParentId":0,"totalCommentNum":0,"totalLikeNum":0,"state":0,"createtime":0,"bookId":0,"userId":0,"appId":0,"appVersion":0,"channelId":0,"edittime":0,"convertCreatetime":0,"firstParentUserId":0,"replyId":0,"label":0,"userInfo":{"userId":1,"headimgurl":"1","userName":"1","identity":1}}]
     * encodeContent : 0
     * isLike : false
     * isPithy : 0
     * replyCommentType : 0
     * parentUserId : 0
     * isReply : 0
     */

    public int appId;
    public String appVersion;
    public int bookId;
    public String channelId;
    public int commentType;
    /**
     * commentVipType is not in the sample above; if a response lacks it, it keeps the int default
     * 0.
     */
    public int commentVipType;
    public String content;
    public int contentId;
    public String convertCreatetime;
    /**
     * createtime, edittime and convertCreatetime are Strings even though the sample shows numbers,
     * so any arithmetic on them needs parsing first.
     */
    public String createtime;
    public String edittime;
    public String encodeContent;
    public int firstParentId;
    public int firstParentUserId;
    /**
     * id is the only boxed Integer here, so it can be null. Unboxing it into an int, such as
     * ReaderBookGiveLikeRequestBean.commentId, throws NullPointerException when it is null.
     */
    public Integer id;
    /**
     * isLike is a boolean, while isPithy and isReply are ints.
     */
    public boolean isLike;
    public int isPithy;
    public int isReply;
    public String paragraph;
    public int paragraphIndex;
    public int parentId;
    public int parentUserId;
    public int replyCommentType;
    public int state;
    public int totalCommentNum;
    public int totalLikeNum;
    public int userId;
    public UserInfoBean userInfo;
    public int label;
    /**
     * Null until set, so check it before iterating; its element type matches
     * FindReplyCommentBean.rows.
     */
    public List<ChildrenBean> children;
    public int replyId;
    /**
     * isMore is not in the sample response and starts as false.
     */
    public boolean isMore;

    /**
     * Author of the top-level comment, with the same four fields as ChildrenBean.UserInfoBeanX.
     */
    public static class UserInfoBean {
        /**
         * userId : 1
         * headimgurl : 1
         * userName : 1
         * identity : 1
         */

        public String headimgurl;
        public int identity;
        public int userId;
        public String userName;

    }

    /**
     * One reply. It carries its own parentId, firstParentId, replyId and parentUserId; in the
     * sample, firstParentId and replyId are both 457 while parentId is 0.
     */
    public static class ChildrenBean {


        /**
         * userInfo : {"userId":1,"headimgurl":"1","userName":"1","identity":1}
         * id : 0
         * paragraphIndex : 0
         * paragraph : 251-
         * commentType : 2
         * content : 其实只要注意一下安全的问题，Home 键真的不会导致 anr
         * parentId : 0
         * firstParentId : 457
         * totalCommentNum : 0
         * totalLikeNum : 1
         * state : 1
         * createtime : 1594263172
         * bookId : 37
         * userId : 454
         * appId : 192
         * appVersion : IOS_3.1.0
         * channelId : appstore
         * edittime : 1594263172
         * convertCreatetime : 1594263172
         * firstParentUserId : 594
         * replyId : 457
         * label : 0
         * isLike : false
         * isPithy : 0
         * encodeContent :
         * replyCommentType : 2
         * parentUserId : 594
         * isReply : 1
         * "parent_user_name": ""
         */

        public UserInfoBeanX userInfo;
        public int id;
        public int paragraphIndex;
        public String paragraph;
        public int commentType;
        public int commentVipType;
        public String content;
        public int parentId;
        public int firstParentId;
        public int totalCommentNum;
        public int totalLikeNum;
        public int state;
        /**
         * Time values are Strings here, as in the outer class.
         */
        public String createtime;
        public int bookId;
        public int userId;
        public int appId;
        public String appVersion;
        public String channelId;
        public String edittime;
        public String convertCreatetime;
        public int firstParentUserId;
        public int replyId;
        public boolean isLike;
        public int isPithy;
        public String encodeContent;
        public int replyCommentType;
        public int parentUserId;
        public int isReply;
        /**
         * This is the only snake_case field in the class, matching the quoted key in the sample.
         * Renaming it may stop that key from being read.
         */
        public String parent_user_name;
        public int label;

        /**
         * Same fields as UserInfoBean but a separate class, so an author object cannot move
         * between the two levels without copying.
         */
        public static class UserInfoBeanX {
            /**
             * userId : 1
             * headimgurl : 1
             * userName : 1
             * identity : 1
             */
            public String headimgurl;
            public int identity;
            public int userId;
            public String userName;
        }
    }
}
