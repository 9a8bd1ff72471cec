/*
 * Holds a book subsection query: book id, sort direction, a number, volume id, and optional state,
 * draft id and content id. getOrder and setOrder read and write the field named number. state,
 * draftId and contentId have no accessors and are only set directly.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

import java.io.Serializable;

public class UserBookSubsectionRequest extends BaseRequestParams implements Serializable {
    // 作品id
    public String bookId;
    // 顺排逆排 0顺序排列 1逆序排列
    public int orderBy;
    public int number;
    // 分卷id
    public int volumeId;
    /**
     * Boxed Integer, so it stays null until set, unlike the int fields, which default to 0.
     */
    public Integer state;
    public String draftId;
    public String contentId;


    public String getBookId() {
        return bookId;
    }

    public int getOrder() {
        return number;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public int getVolumeId() {
        return volumeId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setOrder(int number) {
        this.number = number;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setVolumeId(int volumeId) {
        this.volumeId = volumeId;
    }

}
