/*
 * Outer response envelope: result holds the status plus the payload, while num, cur_page,
 * total_num and total_page carry paging counts, with total_num kept as a string.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

public class BaseResultBean<T> {
    public BaseResultDataBean<T> result;

    public int num;
    public int cur_page;
    public String total_num;
    public int total_page;

    @Override
    public String toString() {
        return "BaseResultBean{" +
                "result=" + result +
                ", data=" + (result == null ? null : result.data) +
                ", num=" + num +
                ", cur_page=" + cur_page +
                ", total_num='" + total_num + '\'' +
                ", total_page=" + total_page +
                '}';
    }
}
