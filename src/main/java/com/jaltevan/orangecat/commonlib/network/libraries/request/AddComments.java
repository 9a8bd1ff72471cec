/*
 * Model of a nested reply: result holds a status, with an int code and a message, and a data
 * record with the fields of one comment.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

public class AddComments {

    public ResultBean result;

    /**
     * status and data are separate objects, so either can be null if the reply lacks it. Check
     * them before reading code or any data field.
     */
    public static class ResultBean {

        public StatusBean status;
        public DataBean data;

        public static class StatusBean {
            /**
             * code : 1
             * msg : 音频下架中
             */

            public int code;
            public String msg;
        }

        public static class DataBean {

            public String appVersion;
            /**
             * The ids here are ints, whereas AddCommentsRequestBean sends its ids as strings, so
             * moving values between the two needs a conversion.
             */
            public int bookId;
            public String channelId;
            public int commentType;
            public String content;
            public int contentId;
            public int firstParentId;
            public int firstParentUserId;
            public int id;
            public int isPithy;
            public String paragraph;
            public int paragraphIndex;
            public int parentId;
            public int state;
            public int totalCommentNum;
            public int totalLikeNum;
            public int userId;

        }
    }

}
