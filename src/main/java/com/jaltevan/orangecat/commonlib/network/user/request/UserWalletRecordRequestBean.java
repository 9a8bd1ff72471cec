/*
 * Holds a filtered, paged record query: a date range String, link type, optional message type,
 * page number, page size and search text. Each accessor maps one public field. pageSize is the
 * only field with a starting value, 10, so a caller that sets only pageNum gets ten entries per
 * page.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserWalletRecordRequestBean extends BaseRequestParams {

    /**
     * The start and end dates share one String, joined by &&, and nothing here splits or validates
     * it.
     */
    public String date; // 开始时间&&结束时间   时间查询 （参数格式：2020-08-01&&2020-08-21）
    public int linkType; // 1作品 2章节
    /**
     * Boxed Integer, so it stays null until set, unlike linkType, which defaults to 0.
     */
    public Integer messageType; // 3评论消息   4作品审核   5绿阳审核   6打赏消息   7充值消息   8点赞消息  9签到消息  10举报消息  11, '听书消息'   12,'关注消息';
    /**
     * Counted from 1, but the int defaults to 0 until set.
     */
    public int pageNum; // 页码（从1开始）
    public int pageSize = 10; // 每页的条数
    public String search;

    public String getDate() {
        return date;
    }

    public int getLinkType() {
        return linkType;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearch() {
        return search;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
