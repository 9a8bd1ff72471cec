// Stand-in for the GDT ad SDK: the self-rendered ad loader. No ad is ever served: every loadData
// answers onNoAD on the main Looper, after the caller's call has returned.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxVideoDuration;
    private int videoADContainerRender;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    public void setVideoADContainerRender(int render) {
        this.videoADContainerRender = render;
    }

    public void loadData(int count) {
        // 204: the stand-in's own "no ad" code, like HTTP "no content".
        final AdError error = new AdError(204, "no ad for position id " + posId);
        mainHandler.post(() -> listener.onNoAD(error));
    }
}
