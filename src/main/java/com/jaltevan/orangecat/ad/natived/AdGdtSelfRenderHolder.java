/*
 * Requests a single self-render native ad from the com.qq.e SDK for the key given at construction
 * and passes the outcome to a NativeAdInnerListener. Each load call builds a new NativeUnifiedAD
 * whose callback forwards either the first ad of the returned list or an error message.
 */
package com.jaltevan.orangecat.ad.natived;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class AdGdtSelfRenderHolder {
    public NativeAdInnerListener nativeAdInnerListener;
    public Context context;
    public String key;


    /**
     * 初始化
     * @param nativeAdInnerListener 接口回调
     */
    public AdGdtSelfRenderHolder(Context context, String key, NativeAdInnerListener nativeAdInnerListener) {
        this.nativeAdInnerListener = nativeAdInnerListener;
        this.context = context;
        this.key = key;
    }

    public void load() {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, key, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // With a null listener, both callbacks drop their result without doing anything.
                if (nativeAdInnerListener != null) {
                    if (list == null || list.size() == 0) {
                        nativeAdInnerListener.onAdLoadFailed("Ad==null");
                    } else {
                        nativeAdInnerListener.onAdLoadSucceeded(list.get(0));
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (nativeAdInnerListener != null) {
                    // When the SDK reports no ad with a null error, nothing is forwarded, so the
                    // listener hears neither success nor failure.
                    if (adError != null) {
                        nativeAdInnerListener.onAdLoadFailed(adError.getErrorMsg());
                    }
                }
            }
        });
        nativeUnifiedAD.setMaxVideoDuration(500);
        nativeUnifiedAD.loadData(1);
    }

}
