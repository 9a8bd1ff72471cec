/*
 * Body for getUserLikeBook; bookId and categoryId are both sent as strings.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class MayBeInterestedRequestBean extends BaseRequestParams {

    /**
     * bookId : 1
     * categoryId : 1
     */

    public String bookId;
    public String categoryId;

}
