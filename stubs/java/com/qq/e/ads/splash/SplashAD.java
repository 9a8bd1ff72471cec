// Stand-in for the GDT ad SDK: the splash ad. No ad is ever served: fetchAdOnly answers onNoAD on
// the main Looper, after the caller's call has returned, and showAd has nothing to show.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        // 204: the stand-in's own "no ad" code, like HTTP "no content".
        final AdError error = new AdError(204, "no ad for position id " + posId);
        mainHandler.post(() -> listener.onNoAD(error));
    }

    public void showAd(ViewGroup container) {
        // Nothing was loaded, so there is nothing to add to the container.
    }
}
