/*
 * Holds the paging and target values for a reward query: an int article id and type, a page number
 * and size, and a user id kept as a String. Each getter and setter reads or writes one public
 * field with no checks, so setting a field directly has the same effect as calling its setter.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class MainRewardBodyRequest extends BaseRequestParams {

    public int classId;  // 文章id
    public int classType;  // 类型 1:作品 2:话
    /**
     * Counted from 1, but the int defaults to 0 until a caller sets it.
     */
    public int pageNum; // 页码（从1开始）
    public int pageSize;  // 每页的条数
    /**
     * Kept as a String here, while UserRewardBodyRequest keeps its rewardUid as an int.
     */
    public String rewardUid;  // 用户id

    public int getClassId() {
        return classId;
    }

    public int getClassType() {
        return classType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRewardUid() {
        return rewardUid;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRewardUid(String rewardUid) {
        this.rewardUid = rewardUid;
    }
}
