package com.jaltevan.orangecat.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

/**
 * 微信授权登录
 * Asks the WeChat app for an authorization through the api that ApplicationContext registered.
 * The answer comes back to the app from WeChat, and the screens that started it receive the
 * user's identity as a WxAuthEvent on EventBus.
 */
public class WxLogin {

    /**
     * Scope of the authorization: the user's basic info (openid, unionid, nickname, head image).
     */
    public static final String SCOPE = "snsapi_userinfo";

    /**
     * Without the WeChat app nothing can answer the request, so the user is told and nothing is
     * sent. Callers wait for a WxAuthEvent, which then never comes.
     */
    public static void login(Context context) {
        if (ApplicationContext.mWxApi == null || !ApplicationContext.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        // The state comes back unchanged with the answer; a per-request value ties the two.
        req.state = context.getPackageName() + "_" + System.currentTimeMillis();
        if (!ApplicationContext.mWxApi.sendReq(req)) {
            ToastUtils.showShort("微信授权失败");
        }
    }
}
