package com.jaltevan.model.user;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map Alipay's payV2 returns: "resultStatus" ("9000" is paid) and "result" (the text to
 * verify). Keys that are missing leave the values null, and a null map leaves both null.
 */
public class UserPayResult {
    private String resultStatus;
    private String result;

    public UserPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
