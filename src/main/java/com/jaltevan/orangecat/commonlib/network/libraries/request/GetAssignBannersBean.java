/*
 * Body for getAssignBanners, carrying one int positionType that is 0 unless set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetAssignBannersBean extends BaseRequestParams {
    /**
     * positionType : 11
     */

    public int positionType;

}
