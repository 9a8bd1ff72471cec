/*
 * Callbacks a splash ad load reports through, each tagged with its ad platform number.
 */
package com.jaltevan.orangecat.ad.splash;

public interface OnSplashAdListener {
    void onLoaded(int adPlatform);

    void onShow(int adPlatform);

    void onError(int adPlatform, String error);

    void onDismissed(int adPlatform);

    void onAdClicked(int adPlatform);
}
