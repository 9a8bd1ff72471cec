// Stand-in for the Toutiao (Pangle) ad SDK: the ad loader. No ad is ever served: every load
// answers onError on the main Looper, after the caller's call has returned.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    /** Error code of every "no ad" answer (the stand-in's own choice, like HTTP "no content"). */
    static final int NO_AD = 204;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        final String message = noAdMessage(adSlot);
        mainHandler.post(() -> listener.onError(NO_AD, message));
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener) {
        final String message = noAdMessage(adSlot);
        mainHandler.post(() -> listener.onError(NO_AD, message));
    }

    private static String noAdMessage(AdSlot adSlot) {
        return "no ad for code id " + (adSlot == null ? null : adSlot.codeId);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
