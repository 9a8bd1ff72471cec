package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jaltevan.orangecat.ApplicationContext;

/**
 * Posts the notifications of the download items (AbstractNotificationItem) through the system's
 * NotificationManager, one per notification id; a later post under the same id replaces it.
 */
public class NotificationHelper {
    private static volatile NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * status is the item's state when posting; the notification already shows it.
     */
    public void showNotification(int notificationId, int status, Notification notification) {
        NotificationManager manager = (NotificationManager) ApplicationContext.context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
    }
}
