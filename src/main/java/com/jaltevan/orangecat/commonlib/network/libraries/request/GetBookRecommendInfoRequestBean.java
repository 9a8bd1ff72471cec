/*
 * Body shared by getBookRecommendInfo and getBookRecommendPreferenceInfo. Every field is an int
 * and is sent as 0 when left unset.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetBookRecommendInfoRequestBean extends BaseRequestParams {

    /**
     * pageNum : 1
     * pageSize : 4
     * style : 2
     * preferenceId : 0
     */

    public int pageNum;
    public int pageSize;
    public int style;
    public int preferenceId;
}
