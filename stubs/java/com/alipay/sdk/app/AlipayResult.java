// Part of the Alipay SDK stand-in (no SDK class): builds the result map that the AuthTask and
// PayTask stand-ins answer.
package com.alipay.sdk.app;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class AlipayResult {
    /** "9000" is the only status the callers take as success; these two are the others used here. */
    static final String FAILED = "4000";
    static final String CANCELLED = "6001";

    private AlipayResult() {
    }

    /**
     * No Alipay app or service is reachable here, so no request is carried out: an empty request
     * fails, any other ends as cancelled by the user. "result" is never null, since callers split it.
     */
    static Map<String, String> answer(String request) {
        boolean empty = TextUtils.isEmpty(request);
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", empty ? FAILED : CANCELLED);
        map.put("result", "");
        map.put("memo", empty ? "empty request" : "cancelled: no Alipay client available");
        return map;
    }
}
