/*
 * Holds query values for a page of illustrations: book, role name, page number, page size, and a
 * user id as a string.
 */
package com.jaltevan.model.libraries.bookdetails;

public class InsetListItemVo {
    public int bookId;
    public String roleName;
    public int pageNum;
    public int pageSize;
    public String user_id;
}
