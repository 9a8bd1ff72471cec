package com.jaltevan.orangecat.commonlib.network;

import java.util.Map;

/**
 * 请求结果回调
 */
public interface SubscriberListener<T> {
    /**
     * 成功回调
     *
     * @param httpCode 对应返回的json总自定义的响应码 有对应的配置文件
     */
    void onSuccessful(T result, int httpCode, Map<String,String> parm, int total);

    /**
     * 失败回调
     *
     * @param msg      错误信息
     * @param httpCode 对应返回的json总自定义的响应码 有对应的配置文件
     * @param parm     额外的参数
     */
    void onFail(String msg, int httpCode, Map<String,String> parm);
}
