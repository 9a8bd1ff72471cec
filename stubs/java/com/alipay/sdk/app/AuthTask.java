// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask: sign-in never succeeds; it answers
// cancelled (or failed for an empty request) in the map shape ALiLoginUtils parses.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
        // Nothing is shown on the activity.
    }

    /** Blocking in the real SDK; here it answers at once and shows nothing. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return AlipayResult.answer(authInfo);
    }
}
