/*
 * Request body with one string insetId. The public field and its getter and setter all read and
 * write the same value.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AritistDetailRequestBean extends BaseRequestParams {

    /**
     * insetId : 1
     */

    public String insetId;

    public String getInsetId() {
        return insetId;
    }

    public void setInsetId(String insetId) {
        this.insetId = insetId;
    }
}
