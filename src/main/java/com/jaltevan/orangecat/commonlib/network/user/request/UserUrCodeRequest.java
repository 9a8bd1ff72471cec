/*
 * Holds a phone number, a preference id and one more int, all as public fields with no accessors.
 */
package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class UserUrCodeRequest extends BaseRequestParams {

    public String phone;
    public int preferenceId;
    public int x;
}
