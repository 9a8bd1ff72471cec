/*
 * Holds the values for a like request on BaseRequestParams: comment id and type, reward id and a
 * type code. Each field is public and also has a plain getter and setter with no checks.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class DynamicLikeBodyRequest extends BaseRequestParams {

    public String commentId;
    /**
     * commentType and type are ints, so both read as 0 until set, while the String ids stay null.
     */
    public int commentType;
    public String rewardId;
    public int type;

    public String getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getRewardId() {
        return rewardId;
    }

    public int getType() {
        return type;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
