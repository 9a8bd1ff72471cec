/*
 * Serializable holder of eight book facts, each with a getter and setter that read or write the
 * field as given, with no checks. The text fields start empty, so their getters return non-null
 * unless a setter stores null, which replaces the default. The two category ids and site are ints,
 * so they read 0 when never set.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.io.Serializable;

/**
 * Book facts handed to the reader as "read_book_report_bean" for its reading reports. Callers copy
 * the text fields only when non-empty, so the names keep their empty defaults otherwise.
 */
public class ReadeBookBean implements Serializable {
    /**
     * The empty defaults are what a reader of this bean sees for any text field the caller left
     * unset.
     */
    public String bookName = "";
    public String authorId = "";
    public String authorName = "";
    /**
     * Category 1 and category 2 each pair an id with a name, and the two halves are set
     * separately, so one may be filled while the other keeps its default.
     */
    public int category_id_1;
    public String category_name_1 = "";
    public int category_id_2;
    public String category_name_2 = "";
    public int site;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getCategory_id_1() {
        return category_id_1;
    }

    public void setCategory_id_1(int category_id_1) {
        this.category_id_1 = category_id_1;
    }

    public String getCategory_name_1() {
        return category_name_1;
    }

    public void setCategory_name_1(String category_name_1) {
        this.category_name_1 = category_name_1;
    }

    public int getCategory_id_2() {
        return category_id_2;
    }

    public void setCategory_id_2(int category_id_2) {
        this.category_id_2 = category_id_2;
    }

    public String getCategory_name_2() {
        return category_name_2;
    }

    public void setCategory_name_2(String category_name_2) {
        this.category_name_2 = category_name_2;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }
}
