/*
 * Runs an Alipay authorization off the main thread and turns its reply into an event. authV2
 * starts a new thread that calls the SDK's AuthTask, then posts the returned map to mHandler with
 * what set to SDK_AUTH_FLAG. The handler runs on the thread whose looper it was created on, and
 * wraps the map in AuthResult, which splits the result string on "&" to pick out auth_code,
 * result_code and alipay_open_id. When status and code both match the success values, an
 * ALiLoginEvent carrying the auth code is posted to the default EventBus; otherwise only a log
 * line is written.
 */
package com.jaltevan.orangecat.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.jaltevan.model.user.ALiLoginEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ALiLoginUtils {

  /**
   * Context handed to AuthTask; it is read on the worker thread each time authV2 runs.
   */
  public Activity activity;

  public ALiLoginUtils(Activity activity) {
    this.activity = activity;
  }

  public static final int SDK_AUTH_FLAG = 2;

  @SuppressLint("HandlerLeak")
  public Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_AUTH_FLAG: {
          // Passing true strips surrounding double quotes from parsed values, so a piece such as
          // auth_code="abc" yields abc.
          AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
          String resultStatus = authResult.getResultStatus();
          String resultCode = authResult.getResultCode();

          Log.e("ALiLoginActivity", "=====resultStatus=====" + resultStatus);
          Log.e("ALiLoginActivity", "=====resultCode=====" + resultCode);
          // 判断resultStatus 为“9000”且result_code
          // 为“200”则代表授权成功
          if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            Log.e("ALiLoginActivity", "授权成功");
            // Only the auth code leaves this class; subscribers to ALiLoginEvent receive it.
            EventBus.getDefault().post(new ALiLoginEvent(authResult.getAuthCode()));
          } else {
            // 其他状态值则为授权失败
            Log.e("ALiLoginActivity", "授权失败");

          }
          break;
        }
        default:
          break;
      }
    }
  };

  /**
   * Non-static inner class, so each instance holds a reference to the enclosing ALiLoginUtils. It
   * parses in two passes: first it copies the three known map keys, then it scans the &-separated
   * pairs inside result.
   */
  public class AuthResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String authCode;
    public String alipayOpenId;
    public String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
      // A null map leaves every field null.
      if (rawResult == null) {
        return;
      }

      //将 map形式的结果 分别遍历
      for (String key : rawResult.keySet()) {
        // Keys other than resultStatus, result and memo are ignored.
        if (TextUtils.equals(key, "resultStatus")) {
          resultStatus = rawResult.get(key);
        } else if (TextUtils.equals(key, "result")) {
          result = rawResult.get(key);
        } else if (TextUtils.equals(key, "memo")) {
          memo = rawResult.get(key);
        }
      }

      // Pieces are matched by prefix and later matches overwrite earlier ones; for example
      // "success=true&auth_code=X1&result_code=200" sets authCode to X1 and resultCode to 200, and
      // success=true is skipped.
      String[] resultValue = result.split("&");
      for (String value : resultValue) {
        if (value.startsWith("alipay_open_id")) {
          alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
          continue;
        }

        if (value.startsWith("auth_code")) {
          authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
          continue;
        }

        if (value.startsWith("result_code")) {
          resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
          continue;
        }
      }
    }

    private String getValue(String key, String value) {
      // Drops the first key.length() characters, so the caller must pass the key including "=";
      // "auth_code=X1" with key "auth_code=" gives "X1".
      return value.substring(key.length(), value.length());
    }

    /**
     * Removes at most one leading and one trailing double quote: "\"ab\"" becomes "ab". Null or
     * empty input, or a false flag, returns the string unchanged.
     */
    private String removeBrackets(String str, boolean removeBrackets) {
      if (removeBrackets && !TextUtils.isEmpty(str)) {
        if (str.startsWith("\"")) {
          str = str.replaceFirst("\"", "");
        }
        if (str.endsWith("\"")) {
          str = str.substring(0, str.length() - 1);
        }
      }
      return str;
    }

    public String getAlipayOpenId() {
      return alipayOpenId;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
      return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
      return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
      return result;
    }

    public String getAuthCode() {
      return authCode;
    }

    public String getResultCode() {
      return resultCode;
    }

    @Override
    public String toString() {
      // Only status, memo and the raw result are included; the parsed authCode, resultCode and
      // alipayOpenId are left out.
      StringBuilder sb = new StringBuilder();
      sb.append("resultStatus={").append(resultStatus).append("};memo={")
              .append(memo).append("};result={").append(result).append("}");

      return sb.toString();
    }
  }

  /**
   * Returns at once and starts a new thread on every call; the outcome arrives later through
   * mHandler.
   */
  public void authV2(final String authInfo) {

    final Runnable authRunnable = new Runnable() {

      @Override
      public void run() {
        // 构造AuthTask 对象
        AuthTask authTask = new AuthTask(activity);
        // 调用授权接口，获取授权结果
        Map<String, String> result = authTask.authV2(authInfo, true);

        Message msg = new Message();
        msg.what = SDK_AUTH_FLAG;
        msg.obj = result;
        // Hands the map back to the handler's thread, where msg.obj is cast back to Map<String,
        // String>.
        mHandler.sendMessage(msg);
      }
    };

    // 在子线程中调用
    Thread authThread = new Thread(authRunnable);
    authThread.start();
  }

}
