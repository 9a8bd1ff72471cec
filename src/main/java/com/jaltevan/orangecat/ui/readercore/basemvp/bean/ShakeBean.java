/*
 * Holds ids, a send count and a last send time, all as strings.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

public class ShakeBean {
    public String id;
    public String user_id;
    public String book_id;
    public String send_num;
    public String last_send_time;
}
