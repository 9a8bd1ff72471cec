/*
 * Body for getAuthorRecommendInfo. style is a String here, unlike the int style in
 * PagingDataBaseBean and GetBookRecommendInfoRequestBean.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AuthorRecommendInfoRequestBean extends BaseRequestParams {

    /**
     * style : 1
     * pageNum : 1
     * pageSize : 4
     */

    public int pageNum;
    public int pageSize;
    public String style;

}
