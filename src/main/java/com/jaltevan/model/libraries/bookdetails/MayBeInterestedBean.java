/*
 * Describes a minimal book entry: its id, title and cover address.
 */
package com.jaltevan.model.libraries.bookdetails;

public class MayBeInterestedBean {


    public int bookId;

    public String bookTitle;
    public String coverUrl;

}
