package com.jaltevan.model.user;

import java.io.Serializable;

public class UserMyFeedBackBean implements Serializable {

    public String createTime;
    public int userId;
    public String convertCreatetime;
    public String modifyTime;
    public String feedbackContent;
    public String feedbackImages; //反馈的图片
    public String replyContent;  //回复的内容
    public String replyImages;
    /**
     * This is the nested UserInfoBean below, not the top-level class of the same name in this
     * package.
     */
    public UserMyFeedBackBean.UserInfoBean userInfo;

    /**
     * A non-static inner class that is Serializable, so a feedback bean can be serialized
     * while userInfo is set.
     */
    public class UserInfoBean implements Serializable {
        public String headimgurl;
        public String userName;
        public int userId;
    }

}
