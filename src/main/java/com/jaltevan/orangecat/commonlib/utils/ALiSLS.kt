/*
 * Collects app analytics events and ships them to a remote log service through the producer
 * library. A lazily created singleton uses its init block to build one batching LogProducerClient
 * per event category, each bound to its own logstore in the same project. Every public method
 * starts from baseLog, which stamps app version, channel, timestamp, device and user. It then adds
 * its event fields as text and queues the entry on the matching client. Callers reach it through
 * getInstance(), and the send callback only prints results to standard output.
 */
package com.jaltevan.orangecat.commonlib.utils

import android.text.TextUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager

class ALiSLS {

    /**
     * One client per event category, filled once by init and not reassigned anywhere else; the
     * public methods queue onto them with null-safe calls.
     */
    private var clientAd: LogProducerClient? = null
    private var clientRead: LogProducerClient? = null
    private var clientBookDetail: LogProducerClient? = null
    private var clientUser: LogProducerClient? = null
    private var clientSearch: LogProducerClient? = null
    private var clientSubscribe: LogProducerClient? = null
    private var clientCollection: LogProducerClient? = null
    private var clientNewYearActive: LogProducerClient? = null
    private var clientLocalBookDownload: LogProducerClient? = null

    private val endpoint = "cn-beijing.log.aliyuncs.com"
    private val accesskeyid = "YOUR_ACCESS_KEY_ID"
    private val accesskeysecret = "YOUR_ACCESS_KEY_SECRET"

    /**
     * Keys passed to createClient to pick a logstore; each value is used by exactly one client in
     * init.
     */
    private val TYPE_AD = 1
    private val TYPE_READ = 2
    private val TYPE_BOOK_DETAIL = 3
    private val TYPE_USER = 4
    private val TYPE_SEREACH = 5
    private val TYPE_SUBSCRIBE = 6
    private val TYPE_COLLECTION = 7
    private val TYPE_NEW_YEAR_ACTIVE = 8
    private val TYPE_LOCAL_BOOK = 9

    companion object {
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second null check inside synchronized stops two threads that both saw null from each
         * constructing an instance, which would open nine clients apiece.
         */
        @Volatile
        private var aLiSLS: ALiSLS? = null
            get() {
                if (field == null) {
                    synchronized(ALiSLS::class.java) {
                        if (field == null) {
                            field = ALiSLS()
                        }
                    }
                }
                return field
            }

        /**
         * Reading aLiSLS runs the lazy getter, so the first call here constructs the singleton and
         * all its clients.
         */
        @JvmStatic
        fun getInstance(): ALiSLS? {
            return aLiSLS
        }
    }

    /**
     * Shared header for every event. create_time is epoch milliseconds taken when the event is
     * built, not when its batch is sent. Values are read on every call, so a login change shows up
     * in the next event's user_id.
     */
    private fun baseLog(): Log? {
        val log = Log()
        log.putContent("app_version", Utils.getVersionName(ApplicationContext.context()))
        log.putContent("channel_id", ApplicationContext.context().channelId)
        log.putContent("create_time", System.currentTimeMillis().toString())
        log.putContent("device_id", UserUtils.getDeviceId())
        log.putContent("user_id", UserUtils.getUserId())
        return log
    }


    /**
     * Runs after the property initializers declared above it, so endpoint, credentials and TYPE
     * constants are already set; moving this block above those declarations would pass zeros and
     * nulls into createClient.
     */
    init {
        clientAd = createClient(TYPE_AD)
        clientRead = createClient(TYPE_READ)
        clientBookDetail = createClient(TYPE_BOOK_DETAIL)
        clientUser = createClient(TYPE_USER)
        clientSearch = createClient(TYPE_SEREACH)
        clientSubscribe = createClient(TYPE_SUBSCRIBE)
        clientCollection = createClient(TYPE_COLLECTION)
        clientNewYearActive = createClient(TYPE_NEW_YEAR_ACTIVE)
        clientLocalBookDownload = createClient(TYPE_LOCAL_BOOK)
    }

    /**
     * Maps a TYPE constant to a logstore name in the shared project, then applies identical
     * batching settings to every client.
     */
    private fun createClient(type: Int): LogProducerClient {

        var config: LogProducerConfig? = null

        if (type == TYPE_AD)
            config = LogProducerConfig(endpoint, "orangecattest", "adanalysisnews", accesskeyid, accesskeysecret)
        else if (type == TYPE_READ)
            config = LogProducerConfig(endpoint, "orangecattest", "bookanalysis", accesskeyid, accesskeysecret)
        else if (type == TYPE_BOOK_DETAIL)
            config = LogProducerConfig(endpoint, "orangecattest", "bookdetailanalysis", accesskeyid, accesskeysecret)
        else if (type == TYPE_SEREACH)
            config = LogProducerConfig(endpoint, "orangecattest", "hot_search_model", accesskeyid, accesskeysecret)
        else if (type == TYPE_SUBSCRIBE)
            config = LogProducerConfig(endpoint, "orangecattest", "subscribeanalysis", accesskeyid, accesskeysecret)
        else if (type == TYPE_COLLECTION)
            config = LogProducerConfig(endpoint, "orangecattest", "collectanalysis", accesskeyid, accesskeysecret)
        else if (type == TYPE_USER)
            config = LogProducerConfig(endpoint, "orangecattest", "useranalysis", accesskeyid, accesskeysecret)
        else if (type == TYPE_NEW_YEAR_ACTIVE)
            config = LogProducerConfig(endpoint, "orangecattest", "praytreeactiveanalysis", accesskeyid, accesskeysecret)
        else if (type == TYPE_LOCAL_BOOK)
            config = LogProducerConfig(endpoint, "orangecattest", "localbookdownloadanalysis", accesskeyid, accesskeysecret)
        // A batch goes out when it reaches 1 MiB (1024 * 1024 bytes), 1024 entries or the 3000
        // timeout, whichever comes first; up to 64 MiB may wait in memory, sent on a single
        // thread.
        config?.setPacketLogBytes(1024 * 1024)
        config?.setPacketLogCount(1024)
        config?.setPacketTimeout(3000)
        config?.setMaxBufferLimit(64 * 1024 * 1024)
        config?.setSendThreadCount(1)
        //设置本地持久化,setPersistent 0 表示关闭本地持久化，1 表示打开本地持久化
        config?.setPersistent(0)
        // These file limits describe local persistence, which setPersistent(0) above turns off.
        config?.setPersistentForceFlush(1)
        config?.setPersistentMaxFileCount(10)
        config?.setPersistentMaxFileSize(1024 * 1024)
        config?.setPersistentMaxLogCount(64 * 1024)

        // The callback gets each send result and only prints the decoded result code, request id,
        // error text and raw and compressed sizes; nothing here retries or reports failures to
        // callers.
        return LogProducerClient(config) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
            System.out.printf(
                "%s %s %s %s %s%n",
                LogProducerResult.fromInt(resultCode),
                reqId,
                errorMessage,
                logBytes,
                compressedBytes
            )
        }
    }


    fun bookCollection(book_id: String?, book_name: String?) {

        val log = baseLog()
        log?.putContent("book_id", book_id)
        log?.putContent("book_name", book_name)

        clientCollection?.addLog(log, 0)
    }

    fun bookDetail(book_id: String? = "", book_name: String? = "", position: String?) {

        val log = baseLog()
        // userIsNew is turned into text by concatenating it onto an empty string.
        log?.putContent("is_new", "" + MMKVUserManager.getInstance().userIsNew)
        log?.putContent("book_id", book_id)
        log?.putContent("book_name", book_name)
        log?.putContent("position", position)

        clientBookDetail?.addLog(log, 0)
    }

    fun bookReader(
        book_id: String,
        book_name: String,
        chapter_id: String,
        chapter_name: String = "0",
        site: String,
        is_first: String,
        is_free: String,
        is_over: String,
        log_type: String,
        position: String = "0",
        time: String,
        category_id_1: String,
        category_id_2: String
    ) {
        val log = baseLog()
        log?.putContent("book_id", book_id)
        log?.putContent("book_name", book_name)
        log?.putContent("chapter_id", chapter_id)
        // Blank fields are left out rather than sent empty: passing chapter_name = "" drops the
        // key, while relying on the default sends "0".
        if (!TextUtils.isEmpty(chapter_name)) {
            log?.putContent("chapter_name", chapter_name)
        }
        log?.putContent("site", site)
        // Both category ids follow the same rule, so an event may carry neither, one or both.
        if (!TextUtils.isEmpty(category_id_1)) {
            log?.putContent("category_id_1", category_id_1)
        }

        if (!TextUtils.isEmpty(category_id_2)) {
            log?.putContent("category_id_2", category_id_2)
        }
        log?.putContent("is_first", is_first)
        log?.putContent("is_free", is_free)
        log?.putContent("is_new", "" + MMKVUserManager.getInstance().userIsNew)
        // is_official records login state as "1" or "0", the same flag user() sends under the name
        // is_login.
        if (UserUtils.isLogin()) {
            log?.putContent("is_official", "1")
        } else {
            log?.putContent("is_official", "0")
        }
        log?.putContent("is_over", is_over)
        if (MMKVUserManager.getInstance().isVip) log?.putContent("is_vip", "1") else log?.putContent(
            "is_vip",
            "0"
        )
        log?.putContent("log_type", log_type)
        log?.putContent("position", position)
        log?.putContent("time", time)

        clientRead?.addLog(log, 0)
    }

    fun bookSubscribe(
        book_id: String?,
        book_name: String?,
        chapter_id: String? = "",
        chapter_name: String? = "",
        log_type: String?
    ) {
        // Nullable arguments are passed straight to putContent; the chapter fields default to
        // empty strings when the caller omits them.
        val log = baseLog()
        log?.putContent("book_id", book_id)
        log?.putContent("book_name", book_name)
        log?.putContent("chapter_id", chapter_id)
        log?.putContent("chapter_name", chapter_name)
        log?.putContent("log_type", log_type)
        log?.putContent("app_version", Utils.getVersionName(ApplicationContext.context()))
        clientSubscribe?.addLog(log, 0)
    }

    fun hotSearch(keyword: String?) {
        val log = baseLog()
        log?.putContent("keyword", keyword)
        clientSearch?.addLog(log, 0)
    }

    fun localBookActive(log_type: Int?, read_time: Long?, id: Int?) {
        val log = baseLog()
        // toString() on a nullable value yields the text "null", so localBookActive(null, 5000L,
        // 3) sends log_type "null", read_time "5000" and id "3".
        log?.putContent("log_type", log_type.toString())
        log?.putContent("read_time", read_time.toString())
        log?.putContent("id", id.toString())
        clientLocalBookDownload?.addLog(log, 0)
    }


    fun newYearActive(log_type: String) {
        val log = baseLog()
        log?.putContent("log_type", log_type)
        clientNewYearActive?.addLog(log, 0)
    }

    /**
     * 广告相关的埋点
     */
    fun sendAd(ad_type: String, ad_position: String, pv_uv_page_type: String) {
        val log = baseLog()
        log?.putContent("ad_position", ad_position)// 位置
        log?.putContent("ad_type", ad_type)// 事件类型
        log?.putContent("pv_uv_page_type", pv_uv_page_type)// 页面类型
        clientAd?.addLog(log, 0)
    }

    /**
     * 用户类型的埋点
     */
    fun user(log_type: String?) {
        val log = baseLog()
        // Same is_new and is_vip derivation as bookReader, so user and reading events agree for
        // the same moment.
        log?.putContent("is_new", "" + MMKVUserManager.getInstance().userIsNew)
        if (MMKVUserManager.getInstance().isVip)
            log?.putContent("is_vip", "1")
        else
            log?.putContent("is_vip", "0")
        // A null log_type becomes the text "null" through concatenation, rather than being handed
        // to putContent as null the way bookSubscribe does.
        log?.putContent("log_type", "" + log_type)
        if (UserUtils.isLogin())
            log?.putContent("is_login", "1")
        else
            log?.putContent("is_login", "0")
        clientUser?.addLog(log, 0)
    }
}
