// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: billing stays unpaid; it answers
// cancelled (or failed for an empty order) in the map shape PaymentHelper/UserPayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
        // Nothing is shown on the activity.
    }

    /** Blocking in the real SDK; here it answers at once, charges nothing and shows nothing. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return AlipayResult.answer(orderInfo);
    }
}
