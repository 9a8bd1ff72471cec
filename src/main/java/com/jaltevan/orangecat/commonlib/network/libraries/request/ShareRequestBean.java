/*
 * Body for contentShare, whose reply is read into ShareBean; type is an int.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ShareRequestBean extends BaseRequestParams {

    /**
     * contentId : 1
     * type : 1
     */

    public String contentId;
    public int type;

}
