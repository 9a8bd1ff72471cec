/*
 * Describes one banner: its id, its image, and the link, id and name it jumps to. The ids read 0
 * when absent.
 */
package com.jaltevan.model.libraries.bookdetails;

public class AssignBannersBean {

    /**
     * 轮播id
     */
    public int id;
    /**
     * 图片地址
     */
    public String imgUrl;
    /**
     * 跳转链接
     */
    public String jumpUrl;
    /**
     * 跳转id
     */
    public int jumpId;
    /**
     * 跳转名称
     */
    public String jumpName;
}
