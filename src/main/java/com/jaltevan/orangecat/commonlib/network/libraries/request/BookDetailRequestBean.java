/*
 * Body for getBookDetails: the book's string id, plus a position int that defaults to 0.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class BookDetailRequestBean extends BaseRequestParams {

    /**
     * bookId : 1
     */

    public String bookId;
    public int position;
}
