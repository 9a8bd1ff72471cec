/*
 * Body for addBookCase, carrying the book's id as a string in bookId.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AddBookCaseRequestBean extends BaseRequestParams {
    /**
     * bookId : 1
     */

    public String bookId;

}
