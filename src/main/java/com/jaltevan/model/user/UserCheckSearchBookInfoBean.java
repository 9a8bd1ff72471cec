/*
 * Serializable holder of a book's id, title, cover URL and author name, all kept as strings.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class UserCheckSearchBookInfoBean implements Serializable {

    public String bookId;
    public String bookTitle;
    public String coverUrl;
    public String authorName;
}
