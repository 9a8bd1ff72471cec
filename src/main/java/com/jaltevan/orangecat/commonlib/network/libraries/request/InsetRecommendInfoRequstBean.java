/*
 * Body for getInsetRecommendInfo. pageSize starts at 4, while pageNum and style start at 0.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class InsetRecommendInfoRequstBean  extends BaseRequestParams{
    /**
     * pageSize : 4
     * pageNum : 1
     */

    public int pageSize=4;
    public int pageNum;
    public int style;

}
