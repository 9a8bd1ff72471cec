/*
 * Loads the ad configuration list, using the disk-cached copy when one exists and was fetched less
 * than updateInterval ago, and otherwise requesting it from the server. A successful reply is
 * parsed from JSON, cached under "ad_config", given to AdManager, timestamped in MMKVAdManager and
 * passed to the listener. If the first request fails, it is retried once after one second, and
 * only a failed retry reaches listener.onFail.
 */
package com.jaltevan.orangecat.ad.manager

import android.util.Log
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.jaltevan.orangecat.advertisement.AdConfigs
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams
import com.jaltevan.orangecat.commonlib.manager.MMKVAdManager
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.SimpleRetrofit
import com.jaltevan.orangecat.ui.readercore.basemvp.rx.BaseObserver
import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean
import com.jaltevan.orangecat.ui.readercore.service.AdService
import com.jaltevan.orangecat.ui.readercore.utils.DiskLruCacheUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AdNewConfig {
    companion object {
        /**
         * Cache lifetime in milliseconds: 1000 * 3600 = 3,600,000, one hour.
         */
        val updateInterval: Int = (1000 * 3600).toInt()

        /**
         * 获取平台广告配置
         */
        fun updateAdConfig(listener: AdConfigListener?) {

            // Stays null if the cache is empty or the read throws, which forces a network request
            // below.
            var ADConfigBeanList: java.util.ArrayList<ADConfigBean>? = null
            try {
                val type = object : TypeToken<java.util.ArrayList<ADConfigBean?>?>() {}.type
                ADConfigBeanList =
                    DiskLruCacheUtils.get(
                        "ad_config",
                        type
                    ) as java.util.ArrayList<ADConfigBean>?
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val lastAdConfigTime = MMKVAdManager.getInstance().lastAdConfigTime
            // Both a cached list and a recent timestamp are needed. For example, a fetch 30
            // minutes ago gives 1,800,000 < 3,600,000, so the cache is used, while a fetch 61
            // minutes ago sends a new request.
            if (ADConfigBeanList != null
                && System.currentTimeMillis() - lastAdConfigTime < updateInterval
            ) {
                //已是最新版本 不用请求
                AdManager.getInstance().setADConfigBeanList(ADConfigBeanList)
                // Returning here means the listener gets the cached list and no request is made.
                listener?.onResponse(ADConfigBeanList)
                return
            }

            val retrofitHelper = RetrofitHelper.getInstance()
            // The helper is given a new SimpleRetrofit before createService, so the service is
            // built on that instance.
            retrofitHelper.setRetrofit(SimpleRetrofit())
            retrofitHelper.createService(SimpleRetrofit::class.java, AdService::class.java)
                .adConfigBeanList(BaseRequestParams())
                ?.subscribeOn(Schedulers.io())
                ?.timeout(3000, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<String>() {
                    // Runs on the main thread because of observeOn, and also covers the 3000 ms
                    // timeout set on this first request.
                    override fun onError(code: Int, errDesc: String) {
                        LogUtils.logi("AppAd", "err$errDesc")
                        // Retry once after one second
                        AndroidSchedulers.mainThread().scheduleDirect({
                            // The retry builds its own service the same way and runs on the main
                            // thread one second after the first failure.
                            val retryHelper = RetrofitHelper.getInstance()
                            retryHelper.setRetrofit(SimpleRetrofit())
                            retryHelper.createService(SimpleRetrofit::class.java, AdService::class.java)
                                .adConfigBeanList(BaseRequestParams())
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : BaseObserver<String>() {
                                    override fun onError(code: Int, errDesc: String) {
                                        LogUtils.logi("AppAd", "err$errDesc")
                                        // The only place the listener is told of a failure, so a
                                        // failed first attempt alone never calls onFail.
                                        listener?.onFail(errDesc)
                                    }

                                    override fun onResponse(
                                        result: BaseResult<String>?,
                                        response: String?,
                                        disposable: Disposable?
                                    ) {
                                        // The raw response string is a JSON array parsed straight
                                        // into ADConfigBean objects. AdConfigs is updated before
                                        // the cache and timestamp are written.
                                        val configs: List<ADConfigBean> =
                                            JSON.parseArray(response, ADConfigBean::class.java)
                                        AdConfigs.upAdConfig(configs)
                                        // Writing the time restarts the one-hour window checked
                                        // above.
                                        MMKVAdManager.getInstance().lastAdConfigTime = System.currentTimeMillis()
                                        DiskLruCacheUtils.put("ad_config", configs, true)
                                        AdManager.getInstance().setADConfigBeanList(configs)
                                        listener?.onResponse(configs)
                                    }
                                })
                        }, 1, TimeUnit.SECONDS)
                    }

                    override fun onResponse(
                        result: BaseResult<String>?,
                        response: String?,
                        disposable: Disposable?
                    ) {
                        // The non-null assertion throws if the success callback gets a null body.
                        Log.e("--response_________", response!!)
                        val ADConfigBeanList: List<ADConfigBean> =
                            JSON.parseArray(response, ADConfigBean::class.java)
                        // The list is written to disk before the listener runs, so a later call
                        // within the hour reads this list from the cache.
                        DiskLruCacheUtils.put("ad_config", ADConfigBeanList, true)
                        listener?.onResponse(ADConfigBeanList)
                        AdManager.getInstance().setADConfigBeanList(ADConfigBeanList)
                        // The timestamp is written last, after the cache, the listener and
                        // AdManager have the new list.
                        MMKVAdManager.getInstance().setLastAdConfigTime(System.currentTimeMillis())
                    }
                })
        }
    }
}
