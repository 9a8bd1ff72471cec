/*
 * Hands out API service proxies through a process-wide singleton that caches BaseRetrofit
 * instances by class name. createService looks up the BaseRetrofit for a class, or creates it by
 * reflection, and asks it for the service. It falls back to mRetrofit.create only when no instance
 * could be made. The constructor seeds the cache with a SimpleRetrofit.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.helper;

import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseRetrofit;

import java.util.HashMap;
import java.util.Map;

public class RetrofitHelper {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile RetrofitHelper sRetrofitHelper = null;
    public BaseRetrofit mRetrofit;
    public Map<String, BaseRetrofit> mRetofitMap;

    public RetrofitHelper() {
        mRetrofit = new SimpleRetrofit();
        mRetofitMap = new HashMap<>();
        mRetofitMap.put(mRetrofit.getClass().getName(), mRetrofit);
    }

    public static RetrofitHelper getInstance() {
        if (sRetrofitHelper == null) {
            synchronized (RetrofitHelper.class) {
                if (sRetrofitHelper == null) {
                    sRetrofitHelper = new RetrofitHelper();
                }
            }
        }

        return sRetrofitHelper;
    }

    private BaseRetrofit getWrapRetrofit(Class<? extends BaseRetrofit> retrofitClass) {
        BaseRetrofit retrofit = mRetofitMap.get(retrofitClass.getName());
        if (retrofit != null) {
            return retrofit;
        }

        try {
            // Needs an accessible no-argument constructor; on failure the stack trace is printed
            // and null is returned.
            BaseRetrofit retofitObj = retrofitClass.newInstance();
            if (retofitObj != null)
                mRetofitMap.put(retrofitClass.getName(), retofitObj);
            return retofitObj;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clear() {
        mRetofitMap.clear();
        // Existing references keep the emptied map and rebuild entries on demand, while the next
        // getInstance call creates a fresh helper.
        sRetrofitHelper = null;
    }

    public void setRetrofit(BaseRetrofit retrofit) {
        // Only used as the fallback in createService, because a cached or newly created
        // BaseRetrofit takes precedence.
        mRetrofit = retrofit;
    }

    public <T> T createService(Class<T> service) {
        return createService(SimpleRetrofit.class, service);
    }

    public <T> T createService(Class<? extends BaseRetrofit> retrofitClass, Class<T> service) {
        BaseRetrofit retrofit = getWrapRetrofit(retrofitClass);
        if (retrofit != null) {
            return retrofit.createService(service);
        }
        return mRetrofit.create(service);
    }
}
