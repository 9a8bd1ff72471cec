package com.jaltevan.orangecat.commonlib.network;

import android.text.TextUtils;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shared OkHttp setup of the app's clients: the common timeouts, and the interceptors by kind.
 */
public class OkHttpUtil {
    /**
     * Adds the caller's identity as headers: token, user, device, channel and app version.
     */
    public static final int INTERCEPTOR_HEADER = 0;
    /**
     * Logs each call (LoggingInterceptor at BODY) through LogUtils.
     */
    public static final int INTERCEPTOR_LOG = 1;
    /**
     * Rebuilds the query of GET requests that carry a token (AddCommonParmInterceptor).
     */
    public static final int INTERCEPTOR_COMMON_PARAM = 3;

    public static final int TIME_OUT = 60;
    public static final String LOG_TAG = "HttpLog";

    /**
     * Read and write timeouts of TIME_OUT seconds and a retry on connection failure. The connect
     * timeout stays the caller's.
     */
    public static void setHttpConfig(OkHttpClient.Builder builder) {
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    /**
     * A new interceptor of the given kind (INTERCEPTOR_*); any other kind throws
     * IllegalArgumentException.
     */
    public static Interceptor getInterceptor(int kind) {
        switch (kind) {
            case INTERCEPTOR_HEADER:
                return new HeaderInterceptor();
            case INTERCEPTOR_LOG:
                return new LoggingInterceptor(message -> LogUtils.logd(LOG_TAG, message))
                        .setLevel(LoggingInterceptor.Level.BODY);
            case INTERCEPTOR_COMMON_PARAM:
                return new AddCommonParmInterceptor();
            default:
                throw new IllegalArgumentException("unknown interceptor kind " + kind);
        }
    }

    /**
     * Values are read per request, so a login or logout shows in the next call. Empty values are
     * left out, and a header the request already has is kept.
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            addHeader(request, builder, "token", MMKVUserManager.getInstance().getLoginToken());
            addHeader(request, builder, "user_id", UserUtils.getUserId());
            addHeader(request, builder, "devi_id", UserUtils.getDeviceId());
            addHeader(request, builder, "channel_id", UserUtils.getChannelId());
            addHeader(request, builder, "app_ver", Utils.getVersionName(ApplicationContext.context()));
            return chain.proceed(builder.build());
        }

        private static void addHeader(Request request, Request.Builder builder, String name, String value) {
            if (!TextUtils.isEmpty(value) && request.header(name) == null) {
                builder.header(name, value);
            }
        }
    }
}
