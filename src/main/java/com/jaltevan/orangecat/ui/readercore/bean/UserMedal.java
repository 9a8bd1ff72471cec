/*
 * Plain holder of seven string medal fields, with a toString listing every field.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

/**
 * 勋章详情
 */
public class UserMedal {
    public String medal_id;
    public String medal_type;
    public String medal_name;
    public String colour_icon;
    public String grey_icon;
    public String small_icon;
    public String min_num;


    /**
     * Each field is wrapped in single quotes, so a null field prints as 'null', indistinguishable
     * from the text null.
     */
    @Override
    public String toString() {
        return "UserMedal{" +
                "medal_id='" + medal_id + '\'' +
                ", medal_type='" + medal_type + '\'' +
                ", medal_name='" + medal_name + '\'' +
                ", colour_icon='" + colour_icon + '\'' +
                ", grey_icon='" + grey_icon + '\'' +
                ", small_icon='" + small_icon + '\'' +
                ", min_num='" + min_num + '\'' +
                '}';
    }
}
