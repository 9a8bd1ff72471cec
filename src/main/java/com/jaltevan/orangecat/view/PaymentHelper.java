/*
 * Starts Alipay and WeChat payments for an order bean. The Alipay call runs on a worker thread,
 * and its result map comes back as a message to mHandler, which calls the view's zfbPaySuccess on
 * success or shows a failure toast. The WeChat request is only sent, and nothing here receives its
 * result.
 */
package com.jaltevan.orangecat.view;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jaltevan.model.user.UserAccountOrderInfoBean;
import com.jaltevan.model.user.UserPayResult;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

import java.util.Map;

public class PaymentHelper{

    public  Activity mthis;
    public PaymentHelper(Activity mthis,  HomeContract.PaySuccessView view) {
        this.mthis = mthis;
        mView = view;
    }
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    public  Map<String, String> result;
    public HomeContract.PaySuccessView mView;

    /**
     * Created with the no-argument Handler constructor while PaymentHelper is being constructed,
     * so it binds to that thread's Looper; the helper must be built on a thread that has one, such
     * as the main thread.
     */
    public  Handler mHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2, posted by AliPayThread.
                    UserPayResult payResult = new UserPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mView.zfbPaySuccess();

                    } else {
                        // Any other status, including a missing one, shows the failure toast.
                        ToastUtils.showCustomShort(R.layout.main_toast_pay_fail_view);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };



    /**
     * 支付宝支付业务
     */
    public void startAliPay(UserAccountOrderInfoBean bean) {
        if (mthis == null) {
            return;
        }
        // Without an activity or a signed order string, nothing is started and no callback is
        // made.
        if (bean == null || TextUtils.isEmpty(bean.getSign())) {
            return;
        }
        final String orderInfo = bean.getSign();   // 订单信息

        // payV2 blocks until the payment ends, so it runs off the calling thread.
        Thread payThread = new AliPayThread(orderInfo);
        payThread.start();
    }

    /**
     * bean must not be null; the timestamp is turned into a string by concatenation.
     */
    public  void startWechatPay(UserAccountOrderInfoBean bean) {

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId= bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= bean.getNoncestr();
        request.timeStamp= bean.getTimestamp()+"";
        request.sign= bean.getSign();
        ApplicationContext.mWxApi.sendReq(request);
    }

    public class AliPayThread extends Thread{
        public String orderInfo;

        private AliPayThread(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(mthis);
            // result is also kept on the helper, written from this worker thread.
            result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }


    }
}
