/*
 * Holds a code, phone number, int type and a double amount named rmb, all as public fields with no
 * accessors.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserLoginOutRequest extends BaseRequestParams {

    public String code;
    public String phone;
    public int type;
    public double rmb;

}
