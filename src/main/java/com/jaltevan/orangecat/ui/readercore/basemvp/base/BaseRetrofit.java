/*
 * Builds and caches Retrofit clients and service proxies for subclasses, each of which supplies a
 * base URL and can extend the OkHttp builder. Three static LRU caches are kept. Retrofit objects
 * are keyed by subclass name plus base URL, and service proxies by that key plus the service class
 * name. At most three BaseRetrofit instances are kept, keyed by subclass name. getOrPut fills each
 * cache on a miss under one class-wide lock. Clients built here share one ConnectionPool.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

import android.util.LruCache;

import com.jaltevan.orangecat.commonlib.network.OkHttpUtil;
import com.jaltevan.orangecat.ui.readercore.basemvp.factory.CoroutineCallAdapterFactory;
import com.jaltevan.orangecat.ui.readercore.basemvp.factory.FormObjConverterFactory;
import com.jaltevan.orangecat.ui.readercore.basemvp.interceptor.MyHttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public abstract class BaseRetrofit {
    /**
     * The same value is used for the connect, read and write timeouts unless provideTimeout is
     * overridden.
     */
    public static final int DEFAULT_TIME_OUT = 12;    // 单位秒
    //the max count of the BaseRetrofit instances to be cached
    private static final int MAX_INS_COUNT = 3;
    /**
     * Holds up to 4 Retrofit objects. Once one is evicted, the next constructor call for that key
     * builds a new Retrofit with a new OkHttpClient.
     */
    public static final LruCache<String, Retrofit> retrofitCache = new LruCache<>(4);
    /**
     * Holds up to 10 service proxies. Evicting a Retrofit entry does not evict the proxies made
     * from it.
     */
    public static final LruCache<String, Object> serviceCache = new LruCache<>(10);
    //cache the BaseRetrofit instances
    public static final LruCache<String, BaseRetrofit> instanceCache = new LruCache<>(MAX_INS_COUNT);
    public static final ConnectionPool POOL = new ConnectionPool();
    public Retrofit mRetrofit;

    /**
     * Empties all three caches. Instances and proxies already held by callers keep their old
     * Retrofit.
     */
    public static void clearCache() {
        retrofitCache.evictAll();
        serviceCache.evictAll();
        instanceCache.evictAll();
    }

    /**
     * The method is static synchronized, so every cache read and fill across all subclasses takes
     * the BaseRetrofit class lock. That lock is reentrant, which lets getInstance run a
     * constructor that calls getOrPut again. Any exception thrown by def is rethrown as a
     * RuntimeException, and nothing is cached for that key.
     */
    public static synchronized <K, V> V getOrPut(LruCache<K, V> cache, K key, Callable<V> def) {
        V ret = cache.get(key);
        if (ret == null) {
            try {
                ret = def.call();
                cache.put(key, ret);
            } catch (Exception e) {
                throw new RuntimeException("init map value err", e);
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends BaseRetrofit> T getInstance(Class<T> clz, Callable<T> def) {
        String key = clz.getName();
        // The key is the class name alone, so each subclass has at most one cached instance; def
        // runs only on a miss.
        return (T) getOrPut(instanceCache, key, def::call);
    }

    public BaseRetrofit() {
        // This runs inside the base constructor. getBaseUrl is called before the subclass
        // constructor body, and on a cache miss so are encodeParams, provideTimeout and
        // wrapOkHttpBuilder. None of them can rely on subclass fields assigned in that body.
        mRetrofit = getOrPut(retrofitCache,
                retrofitCacheKey(),
                createRetrofit());
    }

    private String retrofitCacheKey() {
        // Because the key includes the class name, two subclasses never share a Retrofit even with
        // the same URL, and one subclass gets a separate entry for each URL it returns.
        return getClass().getName() + getBaseUrl();
    }

    private Callable<Retrofit> createRetrofit() {

        // Retrofit tries converter factories in the order they were added, so
        // FormObjConverterFactory gets the first chance at each type and FastJson handles the
        // rest. Call adapter factories are tried the same way: the coroutine factory first, then
        // RxJava2 with subscriptions on the io scheduler.
        return () -> new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(FormObjConverterFactory.create(encodeParams()))
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .client(createOkHttpClient())
                .addCallAdapterFactory(createSchedulerFactory())
                .build();
    }

    public boolean encodeParams() {
        return true;
    }

    public int provideTimeout() {
        return DEFAULT_TIME_OUT;
    }

    public String handleMsgIfNecessary(String msg) {
        return msg;
    }

    public <T> T createService(final Class<T> service) {
        return create(service);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        // The proxy key is the Retrofit key plus "=>" plus the service class name, so the same
        // interface gets a separate proxy for each subclass and base URL.
        return (T) getOrPut(serviceCache, serverCacheKey(service.getName()),
                () -> mRetrofit.create(service)
        );
    }

    private String serverCacheKey(String id) {
        return retrofitCacheKey() + "=>" + id;
    }

    public abstract OkHttpClient.Builder wrapOkHttpBuilder(OkHttpClient.Builder builder);

    public OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(provideTimeout(), TimeUnit.SECONDS)
                .readTimeout(provideTimeout(), TimeUnit.SECONDS)
                .writeTimeout(provideTimeout(), TimeUnit.SECONDS)
                .connectionPool(POOL);

        // Application interceptors run in the order they are added. These two OkHttpUtil
        // interceptors run first and logging runs after them, so it logs the requests as they left
        // them; wrapOkHttpBuilder can add more interceptors after these.
        builder.addInterceptor(OkHttpUtil.getInterceptor(0));
        builder.addInterceptor(OkHttpUtil.getInterceptor(3));

        MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor();
        //打印整体body
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        return wrapOkHttpBuilder(builder).build();
    }

    public abstract String getBaseUrl();

    public CallAdapter.Factory createSchedulerFactory() {
        return RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
    }
}
