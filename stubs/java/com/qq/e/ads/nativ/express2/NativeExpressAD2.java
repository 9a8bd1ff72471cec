// Stand-in for the GDT ad SDK: the template ad loader (express2). No ad is ever served: every
// loadAd answers onNoAD on the main Looper, after the caller's call has returned.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD2 {
    private final String posId;
    private final AdLoadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private VideoOption2 videoOption2;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoOption2(VideoOption2 videoOption2) {
        this.videoOption2 = videoOption2;
    }

    public void loadAd(int count) {
        // 204: the stand-in's own "no ad" code, like HTTP "no content".
        final AdError error = new AdError(204, "no ad for position id " + posId);
        mainHandler.post(() -> listener.onNoAD(error));
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError adError);
    }
}
