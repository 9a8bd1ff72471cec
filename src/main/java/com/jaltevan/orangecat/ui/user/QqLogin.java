/*
 * Toggles QQ login through the shared Tencent instance held in ApplicationContext: a call logs in
 * when the session is not valid and logs out when it is. A call within 500 ms of the previous
 * accepted call is ignored, tracked with the static sClickTime. BaseUiListener drops null and
 * empty JSON responses before calling doComplete, which the login listener overrides to write a
 * log line.
 */
package com.jaltevan.orangecat.ui.user;

import android.app.Activity;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.jaltevan.orangecat.ApplicationContext;

import org.json.JSONObject;

/**
 * @description: QQ登录
 */
public class QqLogin {

  public static QqLogin qqLogin;
  public static Object BaseUiListener;
  public static long sClickTime;

  public static void getInstance(Activity activity) {
    // sClickTime starts at 0, so the first call passes; a second call 300 ms later returns without
    // touching the session.
    if (System.currentTimeMillis() - sClickTime < 500L) {
      return;
    }
    sClickTime = System.currentTimeMillis();
        if (!ApplicationContext.mTencent.isSessionValid()) {
          IUiListener listener = new BaseUiListener() {
            @Override
            public void doComplete(JSONObject values) {
              Log.d("SDKQQAgentPref", "AuthorSwitch_SDK");
            }
          };
          ApplicationContext.mTencent.login(activity, "all", listener, true);
        } else {
          ApplicationContext.mTencent.logout(activity);
        }
  }

  /**
   * onError, onCancel and onWarning do nothing, so only a non-empty JSONObject response reaches
   * doComplete.
   */
  public static class BaseUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
      if (null == response) {
      return;
    }
    JSONObject jsonResponse = (JSONObject) response;
      if (null != jsonResponse && jsonResponse.length() == 0) {

      return;
    }
    doComplete((JSONObject)response);
    }
    public void doComplete(JSONObject values) {
      Log.d("QqLogin@@", "doComplete");
    }
    @Override
    public void onError(UiError e) {
      }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }
  }

}
