package com.jaltevan.orangecat.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ad.manager.AdManager;
import com.jaltevan.orangecat.ad.splash.OnSplashAdListener;
import com.jaltevan.orangecat.ad.splash.SplashAd;
import com.jaltevan.orangecat.advertisement.AdConstantConfig;

/**
 * The full-screen ad shown when the app comes back after five minutes away (LifecycleFiveMinHandler
 * starts it). It loads a splash ad in the order AdManager gives for the splash position; when an ad
 * loads it is shown with a countdown and a skip button, and the screen closes when the countdown
 * ends, the ad is dismissed or skipped, or no ad is to be had.
 */
public class FiveMinAdActivity extends AppCompatActivity implements OnSplashAdListener {
    public static final int SHOW_SECONDS = 5;
    public FrameLayout frameLayoutAdContainer;
    public TextView textViewSkip;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int secondsLeft = SHOW_SECONDS;
    public Runnable countdown = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish();
            } else {
                textViewSkip.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.five_min_ad_activity);
        frameLayoutAdContainer = findViewById(R.id.frameLayout_adContainer);
        textViewSkip = findViewById(R.id.textView_skip);
        textViewSkip.setOnClickListener(v -> finish());
        SplashAd.loadFrontAD(this, AdManager.getInstance().getAdLoadBeanLists(AdConstantConfig.POSITION_SPLASH_AD), AdConstantConfig.POSITION_SPLASH_AD, this);
    }

    @Override
    public void onLoaded(int adPlatform) {
        if (isFinishing()) {
            return;
        }
        SplashAd.show(frameLayoutAdContainer);
        textViewSkip.setText("跳过 " + secondsLeft);
        handler.postDelayed(countdown, 1000);
    }

    @Override
    public void onShow(int adPlatform) {
    }

    @Override
    public void onError(int adPlatform, String error) {
        finish();
    }

    @Override
    public void onDismissed(int adPlatform) {
        finish();
    }

    @Override
    public void onAdClicked(int adPlatform) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdown);
        new SplashAd().finishAd();
        super.onDestroy();
    }
}
