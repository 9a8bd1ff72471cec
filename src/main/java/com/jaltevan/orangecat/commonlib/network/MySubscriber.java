/*
 * RxJava subscriber that turns each HttpResult into SubscriberListener callbacks and drives the
 * loading dialog through a ProgressDialogHandler. onStart asks for the dialog and reports a
 * failure at once when there is no network. onNext routes each result by its code, and onError and
 * onComplete close the dialog. The httpcode tag and the extra parm map given to the constructor
 * are passed back in the callbacks.
 */
package com.jaltevan.orangecat.commonlib.network;

import android.content.Context;
import android.os.Handler;

import com.orhanobut.logger.Logger;
import com.jaltevan.orangecat.commonlib.utils.NetUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 直接返回数据的自定义订阅者
 * @param <T> 数据源的泛型
 */
public class MySubscriber<T extends HttpResult> extends ResourceSubscriber<T> implements ProgressCancelListener{

    public  ProgressDialogHandler mProgressDialogHandler;
    public   SubscriberListener subscriberListener;
    public int httpcode;
    public Context context;
    public Map parm;
    public  boolean isShow = true;//默认显示LoadingDialog

    /**
     *
     * @param listener 需要传入callback监听
     * @param httpcode 对应返回的json总自定义的响应码 有对应的配置文件
     * @param parm 额外参数
     * @param isShow 是否显示Loading
     */
    public MySubscriber(SubscriberListener listener, Context context, int httpcode, Map parm,boolean isShow) {
        this.subscriberListener = listener;
        this.context = context;
        this.httpcode = httpcode;
        this.parm=parm;
        this.isShow = isShow;
        if (isShow){
            mProgressDialogHandler = new ProgressDialogHandler(context, this, false);//true：取消对话框时同时取消订阅 false：反之
        }

    }

    /**
     * 消失进度LoadingDialog
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Cleared after one dismiss message. A later onComplete therefore sends no second
            // message, and a later showProgressDialog does nothing.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 显示进度LoadingDialog
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 结果解析
     *
     * @param result 直接返回
     */
    public void analysisResult(T result) throws Exception {
        /*过滤*/
        switch (result.code){
            // Code -1 is reported whatever the network state, with -1 passed in place of the
            // httpcode tag.
            case -1:
                if (subscriberListener!=null){
                    subscriberListener.onFail(result.message,-1,parm);
                }
                break;
            // Code 1 is success: the payload and the total count go to onSuccessful.
            case 1:
                if (subscriberListener!=null){
                    subscriberListener.onSuccessful(result.source,httpcode,parm,result.total);
                }
                break;
            default:
                // Any other code is reported only while the network is up. The code is stored
                // under errorCode in parm, which modifies the caller's map or creates one if none
                // was given; code 500 with a null parm yields {errorCode=500}.
                if (subscriberListener!=null&& NetUtils.isNetworkAvailable(context)){
                    if (parm==null){
                        parm=new HashMap();
                    }
                    parm.put("errorCode",result.code);
                    subscriberListener.onFail(result.message,httpcode,parm);
                }
                break;

        }
        dismissProgressDialog();

    }

    @Override
    public void onCancelProgress() {
        // Triggered by the dialog's cancel listener; disposing stops further events from reaching
        // this subscriber.
        if (!this.isDisposed()){
            dispose();
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        Logger.t("NET").e("出错了:"+(e!=null?e.getMessage():""));
        if(subscriberListener!=null&&NetUtils.isNetworkAvailable(context)){
            subscriberListener.onFail(e.getMessage(),httpcode,parm);
        }
    }

    @Override
    public void onStart() {
        if (isShow){
            showProgressDialog();
        }
        // Without a network, the failure is reported first and onComplete closes the dialog.
        // super.onStart still runs afterwards, so the upstream is still requested.
        if(!NetUtils.isNetworkAvailable(context)){
            if (subscriberListener!=null){
                subscriberListener.onFail("无网络",httpcode,parm);
            }
            onComplete();
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        try {
            // Exceptions from analysisResult or from the listener callbacks go to onError, which
            // closes the dialog and may report them through onFail.
            analysisResult(t);
        } catch (Exception e) {
            onError(e);
        }
    }
}
