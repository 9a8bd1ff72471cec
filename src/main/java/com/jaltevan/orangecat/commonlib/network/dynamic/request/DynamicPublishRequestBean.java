/*
 * Holds four public fields with no accessors, so callers set bookId, dynamicText, pictureUrl and
 * type directly.
 */
package com.jaltevan.orangecat.commonlib.network.dynamic.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class DynamicPublishRequestBean  extends BaseRequestParams{


    public String bookId;
    public String dynamicText;
    public String pictureUrl;
    public int type;
}
