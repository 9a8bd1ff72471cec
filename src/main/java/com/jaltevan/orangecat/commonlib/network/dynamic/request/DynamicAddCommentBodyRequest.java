/*
 * Holds the values for a comment request on BaseRequestParams: book, comment type, text, dynamic,
 * paragraph text and index, parent and an isPithy flag. Each field is public and is also read and
 * written by a plain getter and setter with no checks.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class DynamicAddCommentBodyRequest  extends BaseRequestParams {


    public String bookId;
    /**
     * Read and written through getCommment_type and setCommment_type, whose names differ from the
     * field's.
     */
    public int commentType;
    public String content;
    /**
     * Boxed, so it stays null until set, unlike the int fields, which start at 0.
     */
    public Integer dynamicId;
    public String paragraph;
    public int paragraph_index;
    public String parent_id;
    /**
     * No getter or setter exists for this field, so callers reach it only through the public
     * field.
     */
    public Integer isPithy;

    public String getBookId() {
        return bookId;
    }

    public int getCommment_type() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public String getParagraph() {
        return paragraph;
    }

    public int getParagraph_index() {
        return paragraph_index;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCommment_type(int commment_type) {
        this.commentType = commment_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public void setParagraph_index(int paragraph_index) {
        this.paragraph_index = paragraph_index;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
