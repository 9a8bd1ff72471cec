/*
 * Body for insetDetails: a string bookId, with int pageNum and pageSize that default to 0.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class InsetDetailsRequestBean extends BaseRequestParams {

    /**
     * bookId : 1
     * pageNum : 1
     * pageSize : 4
     */

    public String bookId;
    public int pageNum;
    public int pageSize;
}
