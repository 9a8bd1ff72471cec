/*
 * Request body holding a chapter's contentId and bookId as strings, plus an int buyType that stays
 * 0 unless set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AddBuyChapterRequestBean extends BaseRequestParams {
    /**
     * contentId : 1
     * bookId : 1
     * buyType : 0
     */

    public String contentId;
    public String bookId;
    public int buyType;

}
