package com.jaltevan.orangecat.commonlib.network.advertisement.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

/**
 * One ad use reported to the server: the ad type, the ad position and the page-view kind
 * (AdConstantConfig.AD_REQUEST, AD_SHOW, ...).
 */
public class ReprotAdvertisementRequestBean extends BaseRequestParams {
    public int ad_type;
    public int ad_position;
    public String pv_uv_page_type;
}
