/*
 * Holds a general user and book query: author id, other user id, two id lists, user name, reading
 * hobby, tag, type and paging. Most accessors map one-to-one onto the public fields. The userName
 * field is the exception: it has two accessor pairs, getName/setName and getUserName/setUserName,
 * and both pairs read and write that same field.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

import java.util.ArrayList;

public class UserBodyRequest extends BaseRequestParams {

    public String authorId;
    /**
     * The setters store the caller's list itself, so later edits to that list also change this
     * request.
     */
    public ArrayList<String> bookIds;// bookIds作品id集合
    public ArrayList<String> ids;// ids作品id集合
    public String userName; // 用户名
    public String readHobby;
    public String other_user_id;
    /**
     * Counted from 1, but the int defaults to 0 until set.
     */
    public int pageNum; // 页码（从1开始）
    public int pageSize;  // 每页的条数
    /**
     * Nothing here checks the value against these codes, and the default is 0.
     */
    public int type; // 3有声书  7听书主页  8新书推荐  9飘花书库
    public String tagName;


    public String getAuthorId() {
        return authorId;
    }

    public ArrayList<String> getBookIds() {
        return bookIds;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    /**
     * Returns userName, the same value that getUserName returns.
     */
    public String getName() {
        return userName;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getReadHobby() {
        return readHobby;
    }

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBookIds(ArrayList<String> bookIds) {
        this.bookIds = bookIds;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    /**
     * Writes userName, so a later setUserName call overwrites it, and the reverse is also true.
     */
    public void setName(String userName) {
        this.userName = userName;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReadHobby(String readHobby) {
        this.readHobby = readHobby;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
