/*
 * Runs the three search requests of SearchHttpService and reports results through caller-supplied
 * SubscriberListener callbacks. The constructor calls the inherited getClient, and getInstance
 * keeps one shared instance. Each method builds a body and gets the Retrofit proxy from
 * getHttpService. It wraps the listener in a MySubscriber carrying a numeric code and a loading
 * flag, then hands both to toSubscribe and adds the subscriber to the caller's
 * ListCompositeDisposable so the caller can cancel it.
 */
package com.jaltevan.orangecat.commonlib.network.search;

import android.content.Context;

import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.model.search.HotEntity;
import com.jaltevan.model.search.SearchKeyDto;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.MySubscriber;
import com.jaltevan.orangecat.commonlib.network.RequestManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.search.request.SearchLevelTwoRqusest;

import io.reactivex.Flowable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

public final class SearchHttpClient extends RequestManager<SearchHttpService> {
    public SearchHttpService userHttpService;
    /**
     * Shared instance created lazily by getInstance.
     */
    public static SearchHttpClient userHttpClient = null;

    public SearchHttpClient() {
        // Runs getClient from RequestManager whenever an instance is built, which getInstance does
        // on its first call.
        getClient();
    }

    public static SearchHttpClient getInstance() {
        if (null == userHttpClient) {
            userHttpClient = new SearchHttpClient();
        }
        return userHttpClient;
    }

    /**
     * 第一层关键字搜索
     *
     * @param context
     * @param compositeDisposable
     * @param listener
     * @param loading
     * @param key
     */
    public void searchSource(final Context context, ListCompositeDisposable compositeDisposable,
                             final SubscriberListener<HttpResult<List<SearchKeyDto>>> listener,
                             final boolean loading, final String key) {
        // The level-one search body is a one-entry map under the key "search"; a null key is put
        // into the map as a null value.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("search", key);
        Flowable<HttpResult<List<SearchKeyDto>>> baseEntityFlowable = getHttpService(SearchHttpService.class).searchKey(map);
        MySubscriber<HttpResult<List<SearchKeyDto>>> subscriber = new MySubscriber<HttpResult<List<SearchKeyDto>>>(listener,
                context, 800025, null, loading);
        toSubscribe(baseEntityFlowable, subscriber);
        compositeDisposable.add(subscriber);
    }

    /**
     * 第二层类型搜索
     *
     * @param context
     * @param compositeDisposable
     * @param listener
     * @param loading
     * @param key
     * @param search_type
     * @param pageNum
     * @param pageSize
     * @param type
     */
    public void searchType(final Context context, ListCompositeDisposable compositeDisposable,
                           final SubscriberListener<HttpResult<List<ClassifiedSearchDto>>> listener, final boolean loading,
                           String key,int search_type,int pageNum,int pageSize,int type) {

        // The same type value fills both level.key and the subscriber's code argument, for example
        // type 3 gives key 3 and code 3, unlike the fixed codes of the other methods.
        SearchLevelTwoRqusest level = new SearchLevelTwoRqusest();
        level.content_name = key;
        // The int arguments are autoboxed into the request's Integer fields, so none of them is
        // null here.
        level.search_type = search_type;
        level.pageNum = pageNum;
        level.pageSize = pageSize;
        level.key = type;
        Flowable<HttpResult<List<ClassifiedSearchDto>>> baseEntityFlowable = getHttpService(SearchHttpService.class).searchFiction(level);
        MySubscriber<HttpResult<List<ClassifiedSearchDto>>> subscriber = new MySubscriber<HttpResult<List<ClassifiedSearchDto>>>(listener,
                context, type, null, loading);
        toSubscribe(baseEntityFlowable, subscriber);
        compositeDisposable.add(subscriber);
    }




    /**
     * 获取热搜
     *
     * @param context
     * @param compositeDisposable
     * @param listener
     */
    public void getHotKey(final Context context, ListCompositeDisposable compositeDisposable,
                          final SubscriberListener<HttpResult<List<HotEntity>>> listener){
        // The hot list request takes no parameters, and unlike searchSource its loading argument
        // is always false.
        Flowable<HttpResult<List<HotEntity>>> baseEntityFlowable = getHttpService(SearchHttpService.class).getHotKey();
        MySubscriber<HttpResult<List<HotEntity>>> subscriber = new MySubscriber<HttpResult<List<HotEntity>>>(listener,
                context, 30003, null, false);
        toSubscribe(baseEntityFlowable, subscriber);
        compositeDisposable.add(subscriber);
    }

    /**
     * Gives RequestManager null rather than an interceptor list.
     */
    @Override
    public List<Interceptor> setInterceptors() {
        return null;
    }
}
