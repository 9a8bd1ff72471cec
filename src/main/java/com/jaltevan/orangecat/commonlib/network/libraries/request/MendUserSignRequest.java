/*
 * Request body with a string counts and a boxed dayNum, so either can be left null.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class MendUserSignRequest extends BaseRequestParams {

    /**
     * counts : 1
     * dayNum : 1
     */

    public String counts;
    public Integer dayNum;

}
