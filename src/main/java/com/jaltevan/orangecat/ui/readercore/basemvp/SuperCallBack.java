/*
 * Adapts a Retrofit callback whose body is a ResponseData envelope. onResponse unwraps the body,
 * its result and its status. When the status code is 0, the data goes to onSuccess. Every other
 * case becomes onFailure with a Throwable carrying a message. onFinish then runs for the call,
 * whichever path was taken.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp;

import com.jaltevan.orangecat.commonlib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SuperCallBack<T> implements Callback<ResponseData<T>> {

    public abstract void onSuccess(Call<ResponseData<T>> call, T response);

    public void onFinish(Call<ResponseData<T>> call) {

    }

    @Override
    public void onResponse(Call<ResponseData<T>> call, Response<ResponseData<T>> response) {
        ResponseData<T> body = response.body();
        // A null body covers both non-2xx HTTP responses and bodies the converter could not parse;
        // for those cases only the HTTP status code is logged.
        if (body != null && body.getResult() != null) {
            ResponseData.ResultBean<T> resultBean = body.getResult();
            if (resultBean.getStatus() != null){
                if(resultBean.getStatus().getCode() == 0){
                    onSuccess(call,resultBean.getData());
                } else {
                    onFailure(call,new Throwable(resultBean.getStatus().getMsg()));
                }
            } else {
                onFailure(call,new Throwable("Unknown response data format"));
            }

        } else {
            LogUtils.logd(SuperCallBack.class.getSimpleName(),"onResponse - Status : " + response.code());
            onFailure(call,new Throwable("Unknown http parse error!"));
        }
        onFinish(call);
    }

    @Override
    public void onFailure(Call<ResponseData<T>> call, Throwable t) {
        onFinish(call);
    }
}
