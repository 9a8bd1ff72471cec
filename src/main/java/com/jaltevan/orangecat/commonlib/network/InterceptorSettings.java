/*
 * Contract for supplying a list of OkHttp interceptors; RequestManager declares that it implements
 * it.
 */
package com.jaltevan.orangecat.commonlib.network;

import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorSettings {
    /**
     * 设置拦截器
     */
    List<Interceptor> setInterceptors();
}
