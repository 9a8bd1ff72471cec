/*
 * Keeps one download's notification state (id, file name, byte counts and status) and leaves
 * building the Notification to subclasses through refreshNotification. Status changes go through
 * updateStatus or applyStatus, which redraw only when the value changes or force is set.
 * completeWithBytes always sets status 4 and redraws with a null task. showNotification passes the
 * built Notification, with the id and current status, to the NotificationHelper singleton.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import com.ss.android.socialbase.downloader.task.DownloadTask;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class AbstractNotificationItem {
    public long currentBytes;
    public String fileName;
    public int notificationId;
    public long totalBytes;
    public int status = 0;
    public Notification notification = null;
    public int count = 0;
    public boolean silent = false;
    public long startTime = 0;

    public AbstractNotificationItem(int notificationId, String fileName) {
        this.notificationId = notificationId;
        this.fileName = fileName;
    }

    public abstract void refreshNotification(DownloadTask downloadTask, boolean refresh);

    /**
     * A null info is ignored, leaving the id and name given to the constructor.
     */
    public void bindTaskInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        this.notificationId = downloadInfo.getId();
        this.fileName = downloadInfo.getName();
    }

    public long getCurrentBytes() {
        return this.currentBytes;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getStatus() {
        return this.status;
    }

    public long getStartTime() {
        // Records the time of the first call, so the start time marks when it was first asked for,
        // not when the item was built. A value of 0 always triggers a fresh timestamp.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        return this.startTime;
    }

    public synchronized void increment() {
        this.count++;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void updateStatus(int status, DownloadTask downloadTask, boolean refresh) {
        applyStatus(status, downloadTask, refresh, false);
    }

    // Skips the refresh when the status is unchanged, unless forced.
    public void applyStatus(int status, DownloadTask downloadTask, boolean refresh, boolean force) {
        if (force || this.status != status) {
            this.status = status;
            refreshNotification(downloadTask, refresh);
        }
    }

    public void completeWithBytes(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        this.status = 4;
        // Passes a null task to refreshNotification, so subclasses must handle null there.
        refreshNotification(null, false);
    }

    public void showNotification(Notification notification) {
        // An id of 0 or a null notification skips the call without any signal.
        if (this.notificationId != 0 && notification != null) {
            NotificationHelper.getInstance().showNotification(this.notificationId, this.status, notification);
        }
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
