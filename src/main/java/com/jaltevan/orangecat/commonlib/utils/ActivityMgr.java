package com.jaltevan.orangecat.commonlib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities of the app that are alive, oldest first. LifecycleHandler adds each
 * activity when it is created and removes it when it is destroyed, so screens can ask whether
 * another screen is still open and close it.
 */
public class ActivityMgr {

    private static final ActivityMgr sInstance = new ActivityMgr();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityMgr() {
    }

    public static ActivityMgr getInstance() {
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The newest activity that is not finishing, or null when there is none.
     */
    public synchronized Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * True while an activity of exactly this class is open and not finishing.
     */
    public synchronized boolean existActivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity of exactly this class. It leaves the list when its onDestroy
     * reaches LifecycleHandler.
     */
    public void finishOneActivity(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : mActivities) {
                if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }
}
