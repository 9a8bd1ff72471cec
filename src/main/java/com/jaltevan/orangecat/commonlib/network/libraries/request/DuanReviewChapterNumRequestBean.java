/*
 * Request body carrying a book id and a content id, both strings that stay null until set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class DuanReviewChapterNumRequestBean extends BaseRequestParams {

    /**
     * bookId : 22
     * contentId : 0
     */

    public String bookId;
    public String contentId;

}
