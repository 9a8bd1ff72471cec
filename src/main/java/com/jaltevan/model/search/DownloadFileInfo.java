package com.jaltevan.model.search;

/**
 * One web download as WebDownloadManager stores it (fastjson, keyed by url). download_status: 0
 * pending, 1 in progress, 2 completed, 3 error, 4 paused. Lengths are in bytes; content_length 0
 * means the size is not known yet.
 */
public class DownloadFileInfo {
    public String url;
    public int download_id;
    public int download_status;
    public long content_length;
    public long current_length;
    public String file_name;
    public String file_path;
    public String file_tmp_path;
    /**
     * When the download was queued, in milliseconds; the list shows newest first.
     */
    public long enter_time;
}
