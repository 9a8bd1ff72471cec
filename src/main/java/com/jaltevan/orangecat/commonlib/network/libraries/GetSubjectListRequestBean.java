/*
 * Paging body for getSubjectList; pageNum and pageSize are sent as 0 unless set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetSubjectListRequestBean extends BaseRequestParams {

    /**
     * pageNum : 1
     * pageSize : 10
     */
    public int pageNum;
    public int pageSize;

}
