/*
 * Body for addBookLike; bookId is a string and stays null until set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AddBookLikeRequstBean extends BaseRequestParams {
    public String bookId;
}
