/*
 * Builds one TTAdConfig for the Toutiao ad SDK and passes it to TTAdSdk.init, returning whatever
 * TTAdManager that call gives back. Everything sits in the companion object, so callers use doInit
 * without making an instance, and no state is kept between calls.
 */
package com.jaltevan.orangecat.advertisement.toutiao

import android.content.Context

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jaltevan.orangecat.R

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
class TouTiaoAdManagerHolder {

    companion object {
        /**
         * Read only by doInit as the appId, and it is nullable, so the builder gets it exactly as
         * declared.
         */
        val TOU_TIAO_AD_KEY: String? = "YOUR_TOUTIAO_APP_ID"
        /**
         * 初始化sdk
         *
         * @param context 获取App信息（name）
         */
        fun doInit(context: Context?): TTAdManager? {
            // A null context goes straight into TTAdSdk.init, and the safe calls leave appName
            // null in that case rather than throwing here.
            return TTAdSdk.init(
                context, TTAdConfig.Builder()
                    .appId(TOU_TIAO_AD_KEY)
                    .useTextureView(true) // 使用TextureView控件播放视频
                    .appName(context?.resources?.getString(R.string.app_name))
                    .titleBarTheme(1) //落地页主题
                    .allowShowNotify(true)// 是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) // 是否在锁屏场景支持展示广告落地页
                    .debug(true)
                    .directDownloadNetworkType(
                        4,
                        3,
                        5
                    ) // 允许直接下载的网络状态集合
                    .supportMultiProcess(false) // 设置多进程状态是否在主进程请求数据
                    .asyncInit(true) // 异步初始化sdk
                    .build()
            )
        }

    }

}
