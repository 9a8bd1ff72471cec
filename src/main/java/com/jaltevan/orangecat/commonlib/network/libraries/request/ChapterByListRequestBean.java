/*
 * Body for chapterByList: an int orderBy that is 0 unless set, and the book id under the
 * snake_case name book_id.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ChapterByListRequestBean extends BaseRequestParams {

    /**
     * orderBy : 1
     * book_id : 1
     */

    public int orderBy;
    public String book_id;

}
