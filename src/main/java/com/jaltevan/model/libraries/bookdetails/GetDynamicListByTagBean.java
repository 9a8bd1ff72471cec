/*
 * Describes one illustration with its book and role. insetId is a long while bookId is a String.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetDynamicListByTagBean {
    public long insetId;
    public String bookId;
    public String insetIntro;
    public String insetTitle;
    public String insetUrl;
    public String bookTitle;
    public String roleName;
}
