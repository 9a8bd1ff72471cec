/*
 * Shows a full-screen ad when the user comes back after being away for five minutes or more. A
 * main-thread timer starts on every activity pause and is cancelled on resume or destroy. If the
 * timer fires first, it sets a flag, and the next resume launches the ad activity and clears that
 * flag.
 */
package com.jaltevan.orangecat.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jaltevan.orangecat.ad.FiveMinAdActivity;

/**
 * 离开页面超过五分钟后再回到前台时展示广告
 */
public class LifecycleFiveMinHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * new Handler() binds to the looper of the thread that builds this object, here the thread
     * running Application.onCreate.
     */
    public Handler handler = new Handler();
    public boolean showFiveMinAd;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showFiveMinAd = true;
        }
    };

    @Override
    public void onActivityDestroyed(Activity activity) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // 300000 ms is five minutes; the runnable only sets the flag and shows nothing itself.
        handler.postDelayed(runnable, 300000);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Moving from activity A to B pauses A and then resumes B, so the timer is cancelled and
        // in-app navigation never counts as time away.
        handler.removeCallbacks(runnable);
        if (showFiveMinAd) {
           activity.startActivity(new Intent(activity, FiveMinAdActivity.class));
           // Clearing the flag after launching means one absence produces one ad, not one per
           // later resume.
           showFiveMinAd = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        
    }
}
