// Stand-in for the download module of the Toutiao (Pangle) ad SDK: what a download task is about,
// read by the app's AbstractNotificationItem (id and file name).
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private final int id;
    private final String name;

    public DownloadInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
