/*
 * Rx observer that unwraps the server envelope in BaseResult and routes each emission to one of
 * two callbacks. A zero status code goes to onResponse; everything else, including stream errors,
 * goes to onError(int, String). Subclasses implement onResponse and may override onError and
 * onFinish, which do nothing by default.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.rx;

import android.text.TextUtils;

import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResultBean;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResultDataBean;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.StatusBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rx订阅
 */

public abstract class BaseObserver<T> implements Observer<BaseResult<T>> {

    /**
     * Set in onSubscribe and handed to each onResponse call.
     */
    public Disposable mDisposable;

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * Stream failures map to status -2, carrying the throwable's message, or "error" when it has
     * none; onFinish is not called on this path.
     */
    @Override
    public void onError(Throwable e) {
        String msg;
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            e.printStackTrace();
            msg = e.getMessage();
        } else {
            msg = "error";
        }
        onError(-2, msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(BaseResult<T> result) {
        // A missing source, result or status ends in onError(1, "no data"). A non-zero code is
        // passed on with its msg, or with a fixed fallback message when msg is empty.
        BaseResultBean<T> resultBean = result.source;
        if (resultBean != null) {
            BaseResultDataBean<T> resultDataBean = resultBean.result;
            StatusBean status = resultDataBean != null ? resultDataBean.status : null;
            if (status != null) {
                if (status.code == 0) {
                    onResponse(result, resultDataBean.data, mDisposable);
                } else if (!TextUtils.isEmpty(status.msg)) {
                    onError(status.code, status.msg);
                } else {
                    onError(status.code, "请求异常");
                }
                return;
            }
        }
        onError(1, "no data");
    }

    public void onFinish() {
    }

    public void onError(int status, String errorMsg) {
    }

    public abstract void onResponse(BaseResult<T> result, T data, Disposable disposable);
}
