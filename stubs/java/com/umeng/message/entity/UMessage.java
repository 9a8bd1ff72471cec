// Stand-in for Umeng push's UMessage: a push message read from its JSON payload. "custom" is taken
// from the payload's "body" object, or from the top level when there is no body.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        JSONObject from = body != null ? body : json;
        custom = from.has("custom") ? from.getString("custom") : null;
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
