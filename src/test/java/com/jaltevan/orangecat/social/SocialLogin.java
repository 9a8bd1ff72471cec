package com.jaltevan.orangecat.social;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.model.user.LoginInfoBean;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * Logs a fresh phone user in by the requests the login screen makes (send code, check code 5054,
 * login 5044) and keeps the id and login state as UserLoginActivity.setLoginData does.
 */
final class SocialLogin {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000));

    private SocialLogin() {
    }

    /** Logs a new user in; returns the id. */
    static String login(Context context) {
        return login(context, String.format("1390000%04d", NEXT.getAndIncrement() % 10000));
    }

    /** Logs the phone's user in (a code can be sent to a phone once a minute); returns the id. */
    static String login(Context context, String phone) {
        ListCompositeDisposable d = new ListCompositeDisposable();
        Object[] got = new Object[1];
        String[] fail = new String[1];
        SubscriberListener<Object> l = new SubscriberListener<Object>() {
            @Override
            public void onSuccessful(Object result, int code, Map<String, String> parm, int total) {
                got[0] = result;
            }

            @Override
            public void onFail(String msg, int code, Map<String, String> parm) {
                fail[0] = msg;
            }
        };
        UserHttpClient c = UserHttpClient.getInstance();
        c.sendPhoneCode(context, d, l, false, phone);
        Backend.await(() -> got[0] != null || fail[0] != null);
        Matcher m = Pattern.compile("(\\d{6})）").matcher(String.valueOf(got[0]));
        if (!m.find()) throw new AssertionError("no code: " + got[0] + " / " + fail[0]);
        got[0] = null;
        c.checkUserCode(context, d, l, false, m.group(1), phone);
        Backend.await(() -> got[0] != null || fail[0] != null);
        got[0] = null;
        c.userLogin(context, d, l, false, "", "", "", "", 3, phone, "");
        Backend.await(() -> got[0] != null || fail[0] != null);
        if (!(got[0] instanceof LoginInfoBean)) throw new AssertionError("login failed: " + fail[0]);
        LoginInfoBean bean = (LoginInfoBean) got[0];
        MMKVUserManager.getInstance().saveUserId(bean.user_id + "");
        MMKVUserManager.getInstance().saveUserIdForChange(bean.user_id + "");
        MMKVUserManager.getInstance().setLoginState(1);
        return bean.user_id + "";
    }
}
