/*
 * Runs and tracks file downloads from web urls for the current user, keeping one JSON
 * DownloadFileInfo per url in a per-user MMKV store and telling every registered DownloadListener
 * about each stage. downloadFile sets up the FileDownloader library, records the caller's expected
 * length, builds a single shared queue set on first use and queues a task whose file name and path
 * come from getWebNovelPathInfo. The queue listener writes the pending record, then routes
 * progress, pause and completion to the dispose methods, which rewrite the stored status (0
 * pending, 1 progress, 2 completed, 3 error, 4 paused) and notify listeners. A queue error that
 * still has a usable path is retried by streaming the url through OkHttp on a thread pool, with
 * results posted back to the main thread. cancelTask drops the record and flags that stream
 * through mCmdMap.
 */
package com.renmelio.ksgb.fastread.doudou.ui.bookshelf.download.manager

import android.text.TextUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.tencent.mmkv.MMKV
import com.jaltevan.model.search.DownloadFileInfo
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.commonlib.utils.JsonUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.commonlib.utils.MD5Util
import com.jaltevan.orangecat.ui.readercore.thread.ThreadPoolUtil
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.commonlib.utils.UserUtils
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager
import com.jaltevan.orangecat.ui.shelf.listener.DownloadListener
import com.jaltevan.orangecat.ui.shelf.livedatabus.CustomLiveData
import com.jaltevan.orangecat.ui.shelf.livedatabus.CustomLiveDataBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Process-wide singleton reached through instance; the private constructor keeps other code from
 * creating a second store or queue set.
 */
class WebDownloadManager private constructor() {
    /**
     * Built in downloadFile on its first call; every task queued later reports to the one listener
     * created there.
     */
    var mFileDownloadQueueSet: FileDownloadQueueSet? = null
    /**
     * Created when first needed, by either downloadByOkHttp or disposeProgress, and then shared by
     * streaming downloads and length probes.
     */
    var mOkHttpClient: OkHttpClient? = null
    var mListeners: MutableList<DownloadListener> = mutableListOf()
    /**
     * Key is the download url; value is the DownloadFileInfo for that url, serialized as JSON.
     */
    private var mMMKV: MMKV
    /**
     * Count per url of finished length probes, whether answered or failed, read by disposeProgress
     * to decide whether another probe is sent.
     */
    val mRetryCountMap: MutableMap<String?, Int> = Collections.synchronizedMap(mutableMapOf<String?, Int>())
    /**
     * Length the caller passed to downloadFile for each url, used in pending when the library
     * reports a total of zero.
     */
    private val mContentLengthMap: MutableMap<String, Long> = ConcurrentHashMap()
    /**
     * Stop flags per url for streams run by downloadByOkHttp, checked on every chunk.
     */
    var mCmdMap: ConcurrentMap<String, DownloadCmd> = ConcurrentHashMap()

    companion object {
        // Volatile, so the double-checked read below sees a fully built instance that another
        // thread published.
        @Volatile
        private var sInstance: WebDownloadManager? = null
        // Double-checked locking: the first read builds the manager under the class lock, and
        // later reads return that same object until clearReference sets it back to null. The type
        // is nullable, so callers reach it through ?. calls.
        val instance: WebDownloadManager?
            get() {
                if (sInstance == null) {
                    synchronized(WebDownloadManager::class.java) {
                        if (sInstance == null) {
                            sInstance = WebDownloadManager()
                        }
                    }
                }
                return sInstance
            }
    }

    init {
        // The store id ends with the user id read here, once per instance, so each user's records
        // live in a separate store.
        mMMKV = MMKV.mmkvWithID("web_download_" + UserUtils.getUserId())
    }

    /**
     * Decodes every stored record and returns them newest first. Records with empty text or that
     * fail to decode are skipped. A completed record (status 2) is kept only if its file exists
     * and is non-empty; otherwise its entry is deleted, using the record's own url as the key.
     * Records in any other status are returned whatever the state of the disk. An empty store
     * gives an empty list.
     */
    fun queryAll(): List<DownloadFileInfo?> {
        val allKeys = mMMKV.allKeys()
        val all = mutableListOf<DownloadFileInfo>()
        if (allKeys != null) {
            for (key in allKeys) {
                val stringInfo = mMMKV.getString(key, "")
                if (!TextUtils.isEmpty(stringInfo)) {
                    val info: DownloadFileInfo? = JsonUtils.json2BeanByFastJson(
                        stringInfo,
                        DownloadFileInfo::class.java
                    )
                    if (info != null) {
                        if (info.download_status == 2) {
                            // For example, a completed file deleted outside the app makes its
                            // record vanish on this call, so later queries no longer list it.
                            if (File(info.file_path).exists() && File(info.file_path).length() > 0) {
                                all.add(info)
                            } else {
                                mMMKV.removeValueForKey(info.url)
                            }
                        } else {
                            all.add(info)
                        }
                    }
                }
            }
        }
        // newest entries first
        all.sortWith(Comparator { lhs, rhs ->
            when {
                // Returns a positive value when rhs is newer, so for enter_time 100 against 200
                // the result is 1 and the 200 entry is placed first.
                rhs.enter_time > lhs.enter_time -> 1
                rhs.enter_time == lhs.enter_time -> 0
                else -> -1
            }
        })
        // The list built above is returned as a read-only List.
        return all.toList()
    }

    /**
     * 注册需要监听进度的监听器
     */
    @Synchronized
    fun register(listener: DownloadListener) {
        // Duplicates are found by equals, so registering the same listener twice still gives one
        // callback per event.
        if (mListeners.contains(listener)) {
            return
        }
        mListeners.add(listener)
    }

    /**
     * 不再需要监听进度的监听器必须反注册，否则内存泄露
     */
    @Synchronized
    fun unregister(listener: DownloadListener) {
        // Removing a listener that was never registered changes nothing.
        mListeners.remove(listener)
    }

    private fun startDownload(
        url: String?
    ) {
        // An empty list means no usable data directory (getWebNovelPathInfo has already shown a
        // toast), and then nothing is queued.
        val infoList = getWebNovelPathInfo(url)
        if (!infoList.isNullOrEmpty()) {
            // The task is tagged with the MD5 of the url and saved at index 1 of the path result,
            // the full path of the .txt file.
            val task = FileDownloader.getImpl().create(url).setTag(MD5Util.md5(url))
                .setPath(getWebNovelPathInfo(url)[1])
            // The task is handed to the shared queue set and started, so its callbacks arrive at
            // the listener built in downloadFile.
            mFileDownloadQueueSet?.downloadTogether(task)
            mFileDownloadQueueSet?.start()
        }
    }

    /**
     * Entry point for a new download. contentLength is the size the caller expects and is used
     * only if the server reports none. The url may be null; then no length is recorded but
     * startDownload still runs with it.
     */
    fun downloadFile(
        url: String?,
        contentLength: Long
    ) {
        // Sets up the library with the application context on every call, before the queue set or
        // any task is used.
        FileDownloader.setup(ApplicationContext.context())
        if (url != null) {
            mContentLengthMap[url] = contentLength
        }
        // The queue set and its listener are built only on the first call. The pending fallback
        // length is looked up per url from the lengths recorded on each call.
        if (mFileDownloadQueueSet == null) {
            // Shared listener for every queued task. Its pending callback creates the stored
            // record, and the other callbacks forward to the dispose methods or to the OkHttp
            // fallback.
            val queueTarget: FileDownloadListener =
                object : FileDownloadListener() {
                    // Writes a fresh record for the url, replacing any earlier one: status 0,
                    // length, name, final and temporary paths, and enter_time set to now.
                    // Listeners are told only after the record is saved. If no path can be
                    // resolved, the task goes to this listener's own error, which then finds no
                    // path either and reports the error to listeners.
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        LogUtils.logi(
                            "web_import",
                            "id:${task?.id} fileName:${task?.filename} pending-- totalBytes:${totalBytes} soFarBytes:${soFarBytes}"
                        )
                        val info = DownloadFileInfo()
                        info.url = task?.url
                        // Relies on the library passing a non-null task; a null here throws before
                        // anything is stored.
                        info.download_id = task?.id!!
                        info.content_length = if (totalBytes.toLong() == 0L) {
                            // Example: the server reports 0 and downloadFile was called with 5000
                            // for this url, so 5000 is stored. The captured contentLength from the
                            // first call is used only if the url has no entry in the map.
                            task?.url?.let { mContentLengthMap[it] } ?: contentLength
                        } else {
                            totalBytes.toLong()
                        }
                        info.download_status = 0
                        // Runs before the new record is saved, so it sees any record left by an
                        // earlier download of the same url and numbers the file name from it.
                        val pathInfo = getWebNovelPathInfo(task!!.url)
                        if (pathInfo.isNullOrEmpty()) {
                            error(task, null)
                        } else {
                            info.file_name = pathInfo[0]
                            info.file_path = pathInfo[1]
                            info.file_tmp_path =
                                FileDownloadUtils.getTempPath(info.file_path)
                            info.enter_time = System.currentTimeMillis()
                            mMMKV.putString(info.url, JsonUtils.bean2JsonByFastJson(info))
                            for (listener in mListeners) {
                                listener.pending(task, soFarBytes, totalBytes)
                            }
                        }
                    }

                    override fun progress(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // Progress from the queue and from the OkHttp stream both go through
                        // disposeProgress, so both routes write records in the same form.
                        disposeProgress(task, soFarBytes, totalBytes)
                    }

                    override fun paused(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // Pauses from the queue are stored as status 4 by disposePaused.
                        disposePaused(task, soFarBytes, totalBytes)
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        // Completion is stored as status 2 and announced by disposeCompleted.
                        disposeCompleted(task)
                    }

                    override fun warn(task: BaseDownloadTask?) {
                        // Only logged and forwarded; the stored record is left unchanged.
                        LogUtils.logi(
                            "web_import",
                            "id:${task?.id} fileName:${task?.filename} warn--"
                        )
                        for (listener in mListeners) {
                            listener.warn(task)
                        }
                    }

                    // Called by the library after its one automatic retry fails, and by pending
                    // when no path can be resolved.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        val pathInfo = getWebNovelPathInfo(task?.url)
                        // With no usable path the error goes straight to listeners and the stored
                        // record is not updated.
                        if (pathInfo.isNullOrEmpty()) {
                            for (listener in mListeners) {
                                listener.error(task, e)
                            }
                        } else {
                            // Otherwise the library's exception is dropped and the same url is
                            // fetched again with OkHttp into the path at index 1; listeners hear
                            // the outcome later from the dispose methods.
                            downloadByOkHttp(task?.url, getWebNovelPathInfo(task?.url)[1], task)
                        }
                    }
                }
            mFileDownloadQueueSet = FileDownloadQueueSet(queueTarget)
            // The library retries each failed task once before calling error.
            mFileDownloadQueueSet?.setAutoRetryTimes(1)
        }
        startDownload(url)
    }

    /**
     * 自己通过okhttp进行进一步下载
     */
    private fun downloadByOkHttp(
        url: String?,
        destPath: String,
        task: BaseDownloadTask?
    ) {
        // Fallback download: sends a GET with identity encoding, and on success streams the body
        // into destPath on a pool thread. Every report to the store and to listeners is posted to
        // the main thread through the same dispose methods the queue uses, under the original
        // task.
        LogUtils.logi("web_import", "downloadByOkHttp id:${task?.id} fileName:${task?.filename} ")
        //创建OKHttpClient对象
        if (mOkHttpClient == null) {
            // One client is made lazily and reused for every later fallback and length probe.
            mOkHttpClient = OkHttpClient()
        }

        //创建一个Request
        val request = Request.Builder()
            .url(url)
            .addHeader("Accept-Encoding", "identity")  //请求实体内容编码
            .build()
        //通过Request的对象去构造得到一个Call对象
        mOkHttpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A connection failure is recorded as status 3 on the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                    disposeError(task, e)
                })
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply closes its body and is reported as an IOException carrying the
                // HTTP code.
                if (!response.isSuccessful) {
                    response.body()?.close()
                    AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                        disposeError(task, IOException("HTTP " + response.code()))
                    })
                    return
                }
                // Each successful OkHttp response installs a fresh control entry for its url with both flags
                // false. cancelTask sets cancelled on it, and the streaming loop checks paused and
                // cancelled before writing each chunk.
                mCmdMap.put(
                    url!!,
                    DownloadCmd(url, false, false)
                )
                //拿到字节流
                ThreadPoolUtil.getInstance().addTask(Runnable {
                    // Buffer of 2048 * 1024 = 2,097,152 bytes; each read may fill only part of it.
                    val buf = ByteArray(2048 * 1024)
                    var len = 0
                    val bs = response.body()?.byteStream()
                    var fos: FileOutputStream? = null
                    var successed = false
                    try {
                        var sum = 0L
                        // OkHttp gives -1 when the length is unknown; then the length check below
                        // never matches and the loop ends only at end of stream, pause or cancel.
                        val total = response.body()!!.contentLength()
                        val fileN = File(destPath)
                        // Opening a FileOutputStream creates the file or truncates it, so the
                        // stream always writes from byte 0 and never extends a partial file.
                        fos = FileOutputStream(fileN)
                        // Each pass reads up to buf.size bytes into len; the loop ends when read
                        // returns -1.
                        while (bs?.read(buf).also { if (it != null) len = it } != -1) {
                            val downloadControl = mCmdMap.get(url)
                            // On pause, the bytes written so far (capped at Int.MAX_VALUE) are
                            // reported on the main thread and the loop stops. The file keeps what
                            // was written.
                            if (downloadControl != null && downloadControl.paused) {
                                AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                                    if (sum > Int.MAX_VALUE) {
                                        disposePaused(
                                            task,
                                            Int.MAX_VALUE, len
                                        )
                                    } else {
                                        disposePaused(
                                            task,
                                            sum.toInt(),
                                            len
                                        )
                                    }
                                    // The paused flag is cleared after the pause is reported.
                                    val downloadControl = mCmdMap.get(url)
                                    if (downloadControl != null) {
                                        downloadControl.paused = false
                                    }
                                })
                                break
                            }
                            val control = mCmdMap.get(url)
                            // A url with no control entry is treated as not cancelled, so writing
                            // goes on.
                            if (control == null || !control.cancelled) {
                                fos.write(buf, 0, len)
                                sum += len
                                LogUtils.logi(
                                    "web_import",
                                    "downloadByOkHttp progress id:${task?.id} fileName:${task?.filename} ${sum}  ${total}"
                                )
                                // Used only for the log: 1,048,576 of 4,194,304 bytes gives 25.
                                // Values above Int.MAX_VALUE are capped below.
                                var progress = (sum * 1.0f / total * 100).toInt()
                                if (sum * 1.0f / total * 100 > Int.MAX_VALUE) {
                                    progress = Int.MAX_VALUE
                                }
                                LogUtils.logi(
                                    "web_import",
                                    "downloadByOkHttp progress id:${task?.id} fileName:${task?.filename} ${progress}%"
                                )

                                // Narrows both Long values to the Int listener API, capping each
                                // at Int.MAX_VALUE; 3,000,000,000 of 4,000,000,000 gives MAX_VALUE
                                // for both. sum is a captured var, so this runnable reads it when
                                // it runs and may already include later chunks.
                                AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                                    if (sum > Int.MAX_VALUE && total > Int.MAX_VALUE) {
                                        disposeProgress(
                                            task,
                                            Int.MAX_VALUE, Int.MAX_VALUE
                                        )
                                    } else if (sum > Int.MAX_VALUE) {
                                        disposeProgress(
                                            task,
                                            Int.MAX_VALUE, total.toInt()
                                        )
                                    } else if (total > Int.MAX_VALUE) {
                                        disposeProgress(
                                            task,
                                            sum.toInt(), Int.MAX_VALUE
                                        )
                                    } else {
                                        disposeProgress(
                                            task,
                                            sum.toInt(),
                                            total.toInt()
                                        )
                                    }
                                })

                                // Finishes as soon as the bytes written equal a known positive
                                // length, for example 4,194,304 of 4,194,304.
                                if (sum == total && total > 0L) {
                                    successed = true
                                    AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                                        disposeCompleted(task)
                                    })
                                    break
                                }
                            } else {
                                // A cancel from cancelTask ends up here; the loop stops and
                                // nothing more is written to the file.
                                val downloadControl = mCmdMap.get(url)
                                if (downloadControl != null) {
                                    if (downloadControl.cancelled) {
                                    }
                                }
                                break
                            }
                        }
                        // Every exit other than the matched-length case posts disposeCompleted
                        // here, including end of stream with unknown length, pause and cancel.
                        if (!successed) {
                            AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                                disposeCompleted(task)
                            })

                        }
                    } catch (e: Throwable) {
                        // Failures opening the file, reading or writing are recorded as status 3
                        // on the main thread.
                        AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                            disposeError(task, e)
                        })
                    } finally {
                        // Flushes and closes the file and the body stream; errors while closing
                        // are ignored.
                        try {
                            fos?.flush();
                            bs?.close()?.run { }
                            fos?.close()?.run { }
                        } catch (e: Exception) {

                        }
                    }
                })
            }
        })
    }

    /**
     * Marks the url's record completed and tells listeners and bus observers. A toast is shown
     * first when the stored length is zero: no record, a record that fails to decode, or a stored
     * length of 0.
     */
    private fun disposeCompleted(task: BaseDownloadTask?) {
        val info: DownloadFileInfo?
        val jsonInfo = mMMKV.getString(task?.url, "")
        // Capped to Int, so 3,000,000,000 becomes Int.MAX_VALUE; the value is used only in the
        // zero check below.
        var lastTotal = if (TextUtils.isEmpty(jsonInfo)) {
            0
        } else {
            info =
                JsonUtils.json2BeanByFastJson(
                    jsonInfo,
                    DownloadFileInfo::class.java
                )
            if (info != null) {
                if (info.content_length <= Int.MAX_VALUE) {
                    info.content_length.toInt()
                } else {
                    Int.MAX_VALUE
                }
            } else {
                0
            }
        }
        if (lastTotal == 0) {
            ToastUtils.showShort("下载失败")
        }
        LogUtils.logi(
            "web_import",
            "id:${task?.id} fileName:${task?.filename} completed--jsonInfo:${jsonInfo} path:${task?.path}"
        )
        if (!TextUtils.isEmpty(jsonInfo)) {
            val info: DownloadFileInfo? = JsonUtils.json2BeanByFastJson(
                jsonInfo,
                DownloadFileInfo::class.java
            )
            if (info != null) {
                info.download_status = 2
                // A missing length is filled first from the bytes counted during progress, then
                // from the file's size on disk.
                if (info.content_length <= 0) {
                    info.content_length = info.current_length
                }
                if (info.content_length <= 0 && !TextUtils.isEmpty(info.file_path)) {
                    info.content_length = File(info?.file_path).length()
                }
                mMMKV.putString(task?.url, JsonUtils.bean2JsonByFastJson(info))
            }
        }
        for (listener in mListeners) {
            listener.completed(task)
        }
        val webDownloaded: CustomLiveData<String>? =
            CustomLiveDataBus.get().with("web_downloaded", String::class.java)
        // Sends "download" on the "web_downloaded" channel of CustomLiveDataBus to whoever
        // observes it.
        webDownloaded?.postValue("download")
    }

    /**
     * Stops tracking a url. With fileDeleted, the final and temporary files are deleted and the
     * library's data for that id and path is cleared. The stored record is always removed and any
     * OkHttp stream for the url is flagged cancelled.
     */
    fun cancelTask(url: String?, fileDeleted: Boolean = false) {
        if (fileDeleted) {
            // The record is read before it is removed below, because its paths and download id are
            // needed for the deletes.
            val info = getDownloadInfo(url)
            FileDownloader.setup(ApplicationContext.context())
            if (info != null) {
                val downloadId = info.download_id
                File(info.file_path).delete()
                File(info.file_tmp_path).delete()

                FileDownloader.getImpl().clear(downloadId, info.file_path)
            }
        }
        mMMKV.removeValueForKey(url)
        val downloadControl = mCmdMap.get(url)
        // A url never streamed through OkHttp has no entry, so only the stored record is dropped.
        downloadControl?.cancelled = true
    }

    /**
     * Stores status 3 and forwards the error to listeners; if the url has no decodable record, no
     * status is set before the save.
     */
    private fun disposeError(
        task: BaseDownloadTask?,
        e: Throwable?
    ) {
        val jsonInfo = mMMKV.getString(task?.url, "")
        LogUtils.logi(
            "web_import",
            "id:${task?.id} fileName:${task?.filename} error--${e?.message}"
        )
        val info: DownloadFileInfo? = JsonUtils.json2BeanByFastJson(
            jsonInfo,
            DownloadFileInfo::class.java
        )
        info?.download_status = 3
        mMMKV.putString(task?.url, JsonUtils.bean2JsonByFastJson(info))
        for (listener in mListeners) {
            listener.error(task, e)
        }
    }

    /**
     * Stores status 4 and forwards the pause to listeners.
     */
    private fun disposePaused(
        task: BaseDownloadTask?,
        soFarBytes: Int,
        totalBytes: Int
    ) {
        val jsonInfo = mMMKV.getString(task?.url, "")
        // The percent is logged only for a positive total, so 250 of 1000 logs 25% and a zero
        // total logs nothing.
        if (totalBytes > 0) {
            LogUtils.logi(
                "web_import",
                "id:${task?.id} fileName:${task?.filename} paused--${soFarBytes * 100 / totalBytes}% jsonInfo:${jsonInfo}"
            )
        }

        val info: DownloadFileInfo? = JsonUtils.json2BeanByFastJson(
            jsonInfo,
            DownloadFileInfo::class.java
        )
        info?.download_status = 4
        mMMKV.putString(task?.url, JsonUtils.bean2JsonByFastJson(info))
        for (listener in mListeners) {
            listener.paused(task, soFarBytes, totalBytes)
        }
    }

    /**
     * Stores status 1 with the bytes so far and notifies listeners. A positive totalBytes becomes
     * the stored length. Otherwise a stored positive length is sent as the total, capped at
     * Int.MAX_VALUE. With neither, length probes may start and listeners are told now with
     * totalBytes as given.
     */
    private fun disposeProgress(
        task: BaseDownloadTask?,
        soFarBytes: Int,
        totalBytes: Int
    ) {
        val jsonInfo = mMMKV.getString(task?.url, "")
        LogUtils.logi(
            "web_import",
            "id:${task?.id} fileName:${task?.filename} progress--${soFarBytes * 100 / totalBytes}% ${task?.url} jsonInfo:${jsonInfo}"
        )
        val info: DownloadFileInfo? = JsonUtils.json2BeanByFastJson(
            jsonInfo,
            DownloadFileInfo::class.java
        )
        info?.download_status = 1
        info?.current_length = soFarBytes.toLong()
        var lastTotal = totalBytes
        // Example: totalBytes 0 with 5000 stored goes to the last branch and notifies 5000 as the
        // total.
        if (totalBytes > 0) {
            info?.content_length = totalBytes.toLong()
        } else if ((info?.content_length ?: 0L) <= 0L) {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttpClient()
            }
            //创建一个Request
            val request =
                Request.Builder()
                    .url(task?.url)
                    .addHeader("Accept-Encoding", "identity")
                    .build()
            // Read once here, so both probes below depend on the same count.
            val retryCount = mRetryCountMap.get(task?.url)
            // The count per url goes up on every response or failure, so at most four probes are
            // sent (counts 0 to 3). After that no further probe is sent, but progress is still
            // saved and notified. The counts are not cleared anywhere in this class.
            if ((retryCount ?: 0) <= 3) {
                //通过Request的对象去构造得到一个Call对象
                mOkHttpClient?.newCall(request)?.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The read, increment and write of the count happen under the map's lock
                        // so concurrent callbacks cannot lose an increment.
                        synchronized(mRetryCountMap) {
                            var retry = mRetryCountMap.get(task?.url)
                            retry = (retry ?: 0) + 1
                            mRetryCountMap[task?.url] = retry
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        synchronized(mRetryCountMap) {
                            var retry = mRetryCountMap.get(task?.url)
                            retry = (retry ?: 0) + 1
                            mRetryCountMap[task?.url] = retry
                        }
                        if (response.isSuccessful) {
                            // OkHttp gives -1 for an unknown length, so only a known length is
                            // stored.
                            if (response.body()?.contentLength()!! >= 0) {
                                info?.content_length = response.body()?.contentLength()!!
                                mMMKV.putString(
                                    task?.url,
                                    JsonUtils.bean2JsonByFastJson(info)
                                )
                                AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                                    // Listeners are told again on the main thread with the same
                                    // values this call received; the probed length is kept only in
                                    // the stored record.
                                    notifyProgress(task, soFarBytes, totalBytes)
                                })
                            }
                        }
                        response.body()?.close()
                    }
                })
            }
            if ((retryCount ?: 0) <= 3) {
            // Second probe through HttpURLConnection on the pool's single-task path. It does not
            // change the count, so it runs on the same calls as the OkHttp probe.
            ThreadPoolUtil.getInstance()
                .addSingleTask(Runnable {
                    // Installs a cookie manager that accepts all cookies as the JVM-wide default
                    // each time a probe runs.
                    CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
                    val connection = URL(task?.url).openConnection()
                    connection.setRequestProperty("Accept-Encoding", "identity")
                    connection.doOutput = false
                    val httpConnection = connection as HttpURLConnection
                    val inputStream = httpConnection.inputStream
                    // Reads the reply only when the stream already has bytes available; otherwise
                    // the probe just closes the stream.
                    if (inputStream.available() != 0) {
                        val respCode = httpConnection.responseCode
                        LogUtils.logi(
                            "web_import",
                            "acquire contentlength id:${task?.id} fileName:${task?.filename} ---totalsize---:${httpConnection.contentLength}  ---code---:$respCode"
                        )
                        if (respCode == HttpURLConnection.HTTP_OK) {
                            // contentLength is -1 when unknown, so only a positive length is
                            // stored and sent.
                            if (httpConnection.contentLength > 0) {
                                info?.content_length = httpConnection.contentLength.toLong()
                                mMMKV.putString(
                                    task?.url,
                                    JsonUtils.bean2JsonByFastJson(info)
                                )
                                AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                                    notifyProgress(task, soFarBytes, lastTotal)
                                })
                            }
                        }
                    }
                    inputStream.close()
                })
            }
        } else {
            // A stored length above Int.MAX_VALUE, such as 3,000,000,000, is reported as
            // Int.MAX_VALUE.
            lastTotal = if ((info?.content_length)!! > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                info?.content_length!!.toInt()
            }
        }
        // Saved before listeners are told, so a listener that calls getDownloadInfo sees the new
        // status and length.
        mMMKV.putString(task?.url, JsonUtils.bean2JsonByFastJson(info))
        notifyProgress(task, soFarBytes, lastTotal)

    }

    private fun notifyProgress(
        task: BaseDownloadTask?,
        soFarBytes: Int,
        totalBytes: Int
    ) {
        // Forwards progress unchanged; used both directly and after a length probe finishes.
        for (listener in mListeners) {
            listener.progress(task, soFarBytes, totalBytes)
        }
    }

    fun getDownloadInfo(url: String?): DownloadFileInfo? {
        // The key is the url; a missing url gives the default empty string, which is what gets
        // decoded.
        val stringInfo = mMMKV.getString(url, "")
        return JsonUtils.json2BeanByFastJson(
            stringInfo ?: "",
            DownloadFileInfo::class.java
        )
    }

    /**
     * Returns [file name, full .txt path], or an empty list after showing a toast when the data
     * directory text is empty. Names come from the stored record when one exists, otherwise from
     * ChapterCacheManager for the url. If the path found exists on disk, the name gets a number.
     */
    private fun getWebNovelPathInfo(url: String?): List<String> {
        val webnovelDownloadInfo = getDownloadInfo(url)
        var dirPath = ChapterCacheManager.getInstance().getWebNovelPath(url)
        var fileName = ChapterCacheManager.getInstance().getWebNovelFileName(url)
        if (webnovelDownloadInfo != null) {
            dirPath = webnovelDownloadInfo?.file_path
            fileName = webnovelDownloadInfo?.file_name
        }
        val result = mutableListOf<String>()
        // an existing file gets a numbered name: "name(2)", "name(3)", ...
        if (File(dirPath).exists()) {
            val lastIndex = fileName.indexOf(")")
            val leftIndex = fileName.indexOf("(")
            // A name ending in "(digits)" is counted up, so "book(2)" becomes "book(3)". A name
            // without parentheses, such as "book", becomes "book(2)". A name ending in "(text)"
            // with other characters inside, such as "a(b)", is left unchanged.
            if (lastIndex > 0 && leftIndex >= 0 && lastIndex == fileName.length - 1) {
                val temp =
                    fileName.substring(leftIndex + 1, fileName.length - 1)
                val nameTemp = fileName.substring(0, leftIndex)
                if (TextUtils.isDigitsOnly(temp)) {
                    val newNameNum = temp.toInt() + 1;
                    fileName = "${nameTemp}(${newNameNum})"
                }
            } else {
                fileName = "$fileName(2)"
            }
        }
        if (TextUtils.isEmpty(ChapterCacheManager.getInstance().webNovelDataTxt?.toString())) {
            ToastUtils.showShort("文件下载失败，请打开去设置打开您的读写权限哦～")
        } else {
            result.add(fileName)
            // The path is the data directory text, the name and ".txt" joined with no separator
            // added.
            result.add(ChapterCacheManager.getInstance().webNovelDataTxt.toString() + fileName + ".txt")
        }
        return result
    }

    /**
     * Pauses every library task and drops the singleton; the next read of instance builds a new
     * manager with an empty listener list, no queue set, and a store opened for the user id
     * current at that time.
     */
    fun clearReference() {
        FileDownloader.setup(ApplicationContext.context())
        FileDownloader.getImpl().pauseAll()
        sInstance = null
    }

    /**
     * Stop flags for one OkHttp stream; url is a plain constructor parameter and is not kept.
     */
    class DownloadCmd(url: String?, var paused: Boolean, var cancelled: Boolean) {}
}
