package com.jaltevan.model.user;

/**
 * Order created by payment/createOrder, with what the pay SDKs need. For Alipay, sign holds the
 * whole signed order string; for WeChat, partnerid, prepayid, noncestr, timestamp and sign fill the
 * pay request.
 */
public class UserAccountOrderInfoBean {
    public String sign;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;

    public String getSign() {
        return sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
