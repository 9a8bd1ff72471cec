/*
 * Describes one reading style with string fields for its id, colours and settings, plus an int,
 * two image strings and a ReadTimeStyle.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import com.jaltevan.orangecat.ui.readercore.style.ReadTimeStyle;

public class StyleBean {

    public String id;
    public String title;
    public String title_color;
    public String bg_color;
    public String font_color;
    public String is_default;
    public String fuzhu_color;
    public String listen_color;
    public String chose_color;
    public String gg_chose_color;
    public String sort;
    public String is_up;
    public String app_id;
    public String app_version;
    public String vip_rank;
    /**
     * An int, unlike the two other bg_img_url fields, so it is 0 until set.
     */
    public int bg_img_url;

    public String bg_img_url_smart;

    public String bg_img_url_chose;

    public ReadTimeStyle readTimeStyle;
}
