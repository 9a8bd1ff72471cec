package com.jaltevan.orangecat.ui.shelf.listener

import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * Progress of the web downloads, as WebDownloadManager passes it on to the screens registered with
 * it (after it has stored the new state of the download).
 */
interface DownloadListener {
    fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int)

    fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int)

    fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int)

    fun completed(task: BaseDownloadTask?)

    fun warn(task: BaseDownloadTask?)

    fun error(task: BaseDownloadTask?, e: Throwable?)
}
