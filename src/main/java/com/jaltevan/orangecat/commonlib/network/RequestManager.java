/*
 * Abstract base that builds one OkHttpClient and a Retrofit on top of it for each instance, then
 * creates typed service proxies and subscribes Flowables. The constructor builds both through
 * getClient. setHostUrl clears retrofit and calls getClient again, which keeps the existing client
 * and rebuilds only Retrofit. toSubscribe runs work on the io scheduler and delivers results on
 * the Android main thread.
 */
package com.jaltevan.orangecat.commonlib.network;

import android.text.TextUtils;

import com.jaltevan.orangecat.ApplicationContext;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RequestManager<T> implements InterceptorSettings {

    public  Retrofit retrofit;
    public  OkHttpClient okHttpClient=null;
    public   T httpService;
    /**
     * Uses the MAIN_HOST server config when it is non-empty, otherwise a fixed default. Retrofit
     * rejects a base URL that does not end in '/'.
     */
    public   String hostUrl=TextUtils.isEmpty(ApplicationContext.getServerConfig("MAIN_HOST"))?"https://api.books.example/orangecat100/":ApplicationContext.getServerConfig("MAIN_HOST");

    public RequestManager() {
        getClient();
    }

    /**
     * 获取RetrofitClient的单例创建
     */
    public synchronized OkHttpClient  getClient(){
        // Synchronized, so concurrent callers cannot build two clients or two Retrofit instances.
        if (okHttpClient==null){
            OkHttpClient.Builder builder=new OkHttpClient.Builder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            OkHttpUtil.setHttpConfig(builder);
            builder.addInterceptor(OkHttpUtil.getInterceptor(0));
            builder.addInterceptor(OkHttpUtil.getInterceptor(3));
            okHttpClient=builder.build();
        }
        // The base URL is taken from hostUrl here; setHostUrl rebuilds retrofit with the new
        // value.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(hostUrl)
                    .build();
        }
        return okHttpClient;
    }

    public   T getHttpService(Class<T> tClass) {
        // Each call creates a new proxy and overwrites httpService; retrofit is set by the
        // constructor, so this works on any constructed instance.
        httpService= retrofit.create(tClass);
        return httpService;
    }



    public void setHostUrl(String hostUrl){
        this.hostUrl=hostUrl;
        retrofit=null;
        getClient();
    }

    /**
     * 通过Flowable回调返回
     */
    public void toSubscribe(Flowable observable, Subscriber subscriber) {
        // unsubscribeOn(io) makes cancellation, such as a MySubscriber disposing itself, run on an
        // io thread instead of the caller's.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
