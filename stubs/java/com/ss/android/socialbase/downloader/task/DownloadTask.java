// Stand-in for the download module of the Toutiao (Pangle) ad SDK: a download task. The app only
// passes it through AbstractNotificationItem.refreshNotification; the stand-in SDK starts none.
package com.ss.android.socialbase.downloader.task;

public class DownloadTask {
}
