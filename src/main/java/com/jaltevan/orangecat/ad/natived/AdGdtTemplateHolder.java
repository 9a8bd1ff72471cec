/*
 * Requests one template (express) native ad from the com.qq.e SDK for the stored key and reports
 * the result to a NativeAdInnerListener. Each load builds a fresh NativeExpressAD2 loader,
 * attaches video options and then starts the request. The callback passes on only the first ad of
 * the list, or an error message.
 */
package com.jaltevan.orangecat.ad.natived;

import android.content.Context;

import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class AdGdtTemplateHolder {
    public NativeAdInnerListener nativeAdInnerListener;
    public Context context;
    public String key;


    /**
     * 初始化
     * @param nativeAdInnerListener 接口回调
     */
    public AdGdtTemplateHolder(Context context, String key, NativeAdInnerListener nativeAdInnerListener) {
        this.nativeAdInnerListener = nativeAdInnerListener;
        this.context = context;
        this.key = key;
    }

    public void load() {
        NativeExpressAD2 nativeExpressAD2 = new NativeExpressAD2(context, key, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                if (nativeAdInnerListener != null) {
                    // A null or empty list counts as a failure with a fixed message, not as a
                    // success.
                    if (list == null || list.size() == 0) {
                        nativeAdInnerListener.onAdLoadFailed("Ad==null");
                    } else {
                        nativeAdInnerListener.onAdLoadSucceeded(list.get(0));
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null listener or a null error means no callback is made for this failure.
                if (nativeAdInnerListener != null) {
                    if (adError != null) {
                        nativeAdInnerListener.onAdLoadFailed(adError.getErrorMsg());
                    }
                }
            }

        });
        // 设置视频播放选项
        VideoOption2.Builder builder = new VideoOption2.Builder();
        // The options are attached before loadAd is called. Autoplay follows the Wi-Fi policy and
        // starts muted, while the detail page plays with sound.
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0);
        nativeExpressAD2.setVideoOption2(builder.build());
        nativeExpressAD2.loadAd(1);
    }

}
