/*
 * Body for getChapterContent. book_id, sort and contentId are all Strings and stay null until set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ReaderCoreChapterContentRequest extends BaseRequestParams {
    /**
     * book_id : 1
     * sort : 1
     * contentId: 0
     */

    public String book_id;
    public String sort;
    public String contentId;

}
