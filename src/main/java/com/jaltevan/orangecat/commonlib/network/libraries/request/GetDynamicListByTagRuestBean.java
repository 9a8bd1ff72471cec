/*
 * Body for getDynamicListByTag; tags is a single String.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetDynamicListByTagRuestBean extends BaseRequestParams {

    /**
     * tags : 11
     * pageNum : 11
     * pageSize : 4
     */

    public String tags;
    public int pageNum;
    /**
     * pageSize starts at 4 unless a caller overrides it.
     */
    public int pageSize=4;
}
