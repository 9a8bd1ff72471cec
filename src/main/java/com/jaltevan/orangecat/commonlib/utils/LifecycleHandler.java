package com.jaltevan.orangecat.commonlib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered once by ApplicationContext. It counts the started activities (0 means the app is in
 * the background, see ApplicationContext.isAppBackground) and keeps ActivityMgr's list of open
 * activities.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private int startCount;

    public int getStartCount() {
        return startCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityMgr.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Never below 0, even if a stop arrives for an activity started before registration.
        if (startCount > 0) {
            startCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityMgr.getInstance().removeActivity(activity);
    }
}
