/*
 * Paging body shared by getBookRecommendPage and getOrangeGirlRecommend.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class PagingDataBaseBean extends BaseRequestParams {
    /**
     * style : 2
     * pageNum : 1
     * pageSize : 4
     */

    public int style;
    public int pageNum;
    public int pageSize;
    /**
     * The explicit 0 equals the int default, so preferenceId is 0 unless set.
     */
    public int preferenceId=0;

}
