/*
 * Describes one book in a category listing. wordCount is an Integer and reads null when absent,
 * unlike the int ids and the is_update flag.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetCategoryBookListBean {


    public String category_name_2;
    public int categoryId2;
    public int bookId;
    public String authorName;
    public String bookIntro;
    public int is_update;
    public String coverUrl;
    public String bookTitle;
    public Integer wordCount;
}
