/*
 * Loads a local plain-text book for the reader and cuts it into chapters. parseIntent takes the
 * path and options from the launching Intent, initBookInfo restores or rebuilds the saved book
 * info and chapter list, and requestChapter puts one chapter's text into the chapter cache.
 * Chapter bounds are running sums of line lengths in characters with line breaks excluded, and
 * both the scan and the extraction count that way. Cache keys follow bookId, which reads from
 * txtBookInfo, and the scope is cancelled when the activity is destroyed. TxtBookDataSteps wraps
 * stream and charset steps as suspend functions of a CoroutineScope.
 */
package com.renmelio.books.fastread.doudou.module.reader.data

import com.jaltevan.orangecat.ui.readercore.utils.CharsetDetector
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileInputStream
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.net.exception.ApiException
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.network.shelf.request.LocalBookReadRecordRequest
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.commonlib.utils.MD5Util
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.bean.TxtBookInfo
import com.jaltevan.orangecat.ui.readercore.data.BookData
import com.jaltevan.orangecat.ui.readercore.data.TxtChapterInfo
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager
import com.jaltevan.orangecat.ui.readercore.utils.DiskLruCacheUtils
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil
import com.jaltevan.orangecat.ui.readercore.utils.coroutineErrorHandler
import com.jaltevan.orangecat.ui.readercore.utils.withIo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.math.roundToInt
import sjj.alog.Log

/**
 * 电子书解析工具类
 */
class TxtBookDataSteps {

    /** Opens the given file as an input stream. */
    class OpenFileStream(private val file: File) : suspend (CoroutineScope) -> FileInputStream {
        override suspend fun invoke(scope: CoroutineScope): FileInputStream {
            return FileInputStream(file)
        }
    }

    /** Reads the next block of the stream into the buffer and returns the count read. */
    class ReadBuffer(private val mInputStream: Ref.ObjectRef<FileInputStream>, private val byteArray: ByteArray) : suspend (CoroutineScope) -> Int {
        override suspend fun invoke(scope: CoroutineScope): Int {
            // FileInputStream.read returns -1 at the end of the stream. The ObjectRef lets several
            // steps share one stream that is stored after they are built.
            return mInputStream.element.read(byteArray)
        }
    }

    /** Closes the stream if one was opened. */
    class CloseStream(private val mInputStream: Ref.ObjectRef<FileInputStream>) : suspend (CoroutineScope) -> Unit? {
        override suspend fun invoke(scope: CoroutineScope): Unit? {
            return mInputStream.element?.close()
        }
    }

    /** Reads into the buffer and returns the length read, used as the loop's length value. */
    class ReadBufferLength(private val mInputStream: Ref.ObjectRef<FileInputStream>, private val byteArray: ByteArray) : suspend (CoroutineScope) -> Int {
        override suspend fun invoke(scope: CoroutineScope): Int {
            return mInputStream.element.read(byteArray)
        }
    }

    /** Detects the charset of the given file. */
    class DetectCharset(
        private val file: File
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return CharsetDetector.detectCharset(file)
        }
    }
}

/**
 * Acts as its own CoroutineScope and observes the owning activity's lifecycle. parseIntent must
 * run before initBookInfo, and initBookInfo must finish before chapters are requested, because all
 * of them read bookPath and txtBookInfo.
 */
class TxtBookData(val bookReaderActivity: BaseActivity<*>) : BookData, CoroutineScope,
    LifecycleObserver {

    /**
     * A getter rather than a stored value, so it can refer to scope even though scope is declared
     * below it.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and destroy cancels the
     * whole scope.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + coroutineErrorHandler)
    private var bookPath: String? = null
    override var bookTitle = ""
    /**
     * Until txtBookInfo is loaded this returns the fixed placeholder. Chapter cache keys built
     * from it point at the book only once initBookInfo has set the info.
     */
    override val bookId: String
        get() = txtBookInfo?.bookId ?: "未知"
    override var bookType = "txt"
    override var continueRead = true
    override var targetChapterIndex = -1
    override val chapterCount get() = chapterList.size

    init {
        // Registering here lets onDestroy call destroy when the activity's ON_DESTROY event
        // arrives.
        bookReaderActivity.lifecycle.addObserver(this)
    }

    var bookLocalId: Int? = 0
    /**
     * A percentage of the book read so far. Null means no progress was passed in, and then
     * targetChapterIndex is left alone.
     */
    private var readSpend: Double? = 0.0
    private var autoAddShelf = false
    private var txtBookInfo: TxtBookInfo? = null
    override var initBookSuccess: Boolean = false
    override var chapterList: List<SimpleChapterBean> = emptyList()
    /**
     * The setter discards its value. Membership depends only on whether bookPath is in
     * allImportTxtPath.
     */
    override var isInBookShelf: Boolean
        get() {
            return allImportTxtPath.contains(bookPath)
        }
        set(value) {}

    override suspend fun addBookShelf() {
        try {
            // Any exception from addImport is shown as a message in place of the success toast and
            // is not rethrown.
            addImport(txtBookInfo)
            ToastUtils.showShort("加入书架成功")
        } catch (e: Exception) {
            ToastUtil.showMessage(e)
        }
    }

    override suspend fun checkChapterCache(chapterIndex: Int) {
        // Chapter indexes are 1-based, so an index equal to chapterCount passes: with 10 chapters,
        // 10 is accepted and 11 throws.
        if (chapterIndex > chapterCount) throw ApiException(11, "章节索引超出 chapterIndex:$chapterIndex chapterCount:$chapterCount")
    }

    override suspend fun getChapterList(): List<SimpleChapterBean> {
        return chapterList
    }

    @Throws(ApiException::class, IOException::class)
    override suspend fun requestChapter(chapterIndex: Int, isCache: Int) {
        if (chapterIndex > chapterList.size) throw ApiException(11, "章节索引超出最大章节数 chapterIndex:$chapterIndex chapterCount:$chapterCount")

        // Index 1 maps to list position 0. A missing entry falls back to the chapter info saved in
        // SettingManager for this book and index.
        var simpleChapterBean = chapterList.getOrNull(chapterIndex - 1)

        val chapterInfo =
            SettingManager.getInstance()
                .getSimpleChapterInfo(bookId, chapterIndex, TxtChapterInfo::class.java)
        if (simpleChapterBean == null) {
            simpleChapterBean = chapterInfo
        }
        if (simpleChapterBean == null)
            throw ApiException(11, "未获取到章节信息")
        // The entry is written back only when SettingManager had nothing for this index, so a
        // later call can find it without the list.
        if (chapterInfo == null) {
            SettingManager.getInstance().saveSimpleChapterInfo(bookId, chapterIndex, simpleChapterBean)
        }

        // Only TxtChapterInfo carries the startPos and endPos needed to cut the chapter out of the
        // file.
        if (simpleChapterBean !is TxtChapterInfo) throw ApiException(11, "章节信息类型错误 class:${simpleChapterBean.javaClass.simpleName}")

        Log.e("解析章节内容文件 $simpleChapterBean")
        val file = File(bookPath)
        if (!file.isFile) throw ApiException(11, "小说书籍格式错误")
        if (!file.exists()) throw ApiException(11, "书籍不存在")

        // Both positions at 0 marks an entry with no recorded bounds. The whole chapter list is
        // then rebuilt, which also writes every chapter file.
        if (simpleChapterBean.startPos == 0L && simpleChapterBean.endPos == 0L) {
            Log.e("缓存整本书章节列表")
            cacheChapterList(file)
        } else {
            val chapterFile = ChapterCacheManager.getInstance().getChapterFile(bookId, chapterIndex)
            Log.e("解析特定章节内容 exists:${chapterFile?.exists()} isFile:${chapterFile?.isFile} ")
            // An existing cached chapter file is used as it is, and the book file is not read
            // again.
            if (chapterFile != null && chapterFile.exists() && chapterFile.isFile) {
                Log.e("解析章节内容文件")
            } else {
                // Decoding with the charset saved in the book info keeps line lengths in the same
                // characters that cacheChapterList counted.
                val charset = txtBookInfo?.charset ?: "utf-8"
                val fs = FileInputStream(file)
                try {
                    val reader = BufferedReader(InputStreamReader(fs, charset))

                    // pos sums line lengths without line breaks, the unit of startPos and endPos.
                    // The first loop consumes lines until pos reaches startPos: with startPos 120
                    // and lines of 50, 70 and 40 characters, it stops while holding the third
                    // line.
                    var pos = 0L
                    var line = reader.readLine()
                    while (line != null && pos < simpleChapterBean.startPos) {
                        pos += line.length
                        line = reader.readLine()
                    }
                    val contentSb = StringBuilder()
                    while (line != null) {
                        // Continuing the example, the third line brings pos to 160 and is kept
                        // when endPos is 200. Blank lines add to pos but are not copied, and kept
                        // lines are joined by single line breaks.
                        pos += line.length
                        // A line whose count passes endPos is not included.
                        if (pos > simpleChapterBean.endPos) {
                            break
                        } else {
                            if (!line.isBlank()) {
                                if (contentSb.isNotEmpty()) {
                                    contentSb.appendLine()
                                }
                                contentSb.append(line)
                            }
                            line = reader.readLine()
                        }
                    }
                    // Nothing is cached for an all-blank chapter, so the next request for it reads
                    // the book file again.
                    if (contentSb.isNotBlank()) {
                        LogUtils.logi("保存一章节文件 words:$contentSb")
                        ChapterCacheManager.getInstance()
                            .saveChapterFile(bookId, chapterIndex, contentSb.toString())
                    }
                } finally {
                    // A failure to close the stream is thrown as ApiException from finally, and it
                    // then takes the place of any exception the try block threw.
                    try {
                        fs.close()
                    } catch (e: Exception) {
                        throw ApiException(
                            11,
                            "章节内容解析失败"
                        )
                    }
                }
            }
        }
    }

    override suspend fun initBookInfo() {
        withIo {
            LogUtils.logi("解析导入书籍数据")
//        前置检查
            if (bookPath.isNullOrBlank()) {
                throw ApiException(11, "txt文件路径不能为空")
            }

            val file = File(bookPath)
            // Saved info is looked up by path. Assigning it to txtBookInfo at once makes bookId in
            // the cache keys below refer to this book.
            val chapterInfo = SettingManager.getInstance().getTxtBookInfo(bookPath)
            txtBookInfo = chapterInfo
            // A saved list is used only if the disk cache still holds it and chapter 1's file
            // exists. Otherwise chapterCreated is cleared so the list is rebuilt further down.
            if (chapterInfo?.chapterCreated == true) {
                val chapterList =
                    DiskLruCacheUtils.getArray(
                        "all_simple_chapters@${bookId}",
                        TxtChapterInfo::class.java
                    )
                if (chapterList.isNullOrEmpty()) {
                    chapterInfo.chapterCreated = false
                } else {
                    val chapterFile = ChapterCacheManager.getInstance().getChapterFile(bookId, 1)
                    if (chapterFile == null || !chapterFile.isFile) {
                        chapterInfo.chapterCreated = false
                    } else {
                        this@TxtBookData.chapterList = chapterList
                    }
                }
            }

            LogUtils.logi("exists:${file.exists()} isFile:${file.isFile} chapterCreated:${chapterInfo?.chapterCreated}")
            // A missing path, or one that is not a regular file, is accepted only when chapters
            // were already built, because the text can then come from cached chapter files.
            if (!file.exists() && !(chapterInfo?.chapterCreated ?: false)) {
                throw ApiException(11, "文件不存在，请重新导入")
            }
            if (!file.isFile && chapterInfo?.chapterCreated != true) {
                throw ApiException(11, "文件路径：$bookPath 是一个目录，无法打开")
            }

            launch {
                handleBookshelfInfo()
            }

            if (file.exists() && file.isFile) {
                //        读取文本简介信息
                LogUtils.logi("文件是否修改过:${chapterInfo == null || file.lastModified() != chapterInfo.fileEditTime} 文件大小是否不相等:${chapterInfo == null ||
                        file.length() != chapterInfo.fileLength}")
                // Book info is read again when nothing was saved, or when the file's modification
                // time or length differs from the saved values. That also recomputes bookId and
                // the charset.
                if (chapterInfo == null || file.lastModified() != chapterInfo.fileEditTime ||
                    file.length() != chapterInfo.fileLength
                ) {
                    readTextBookInfo(file, txtBookInfo)
                }
            }
//        目录是否生成
            if (txtBookInfo?.chapterCreated != true) {
                cacheChapterList(file)
                txtBookInfo?.chapterCreated = true
                SettingManager.getInstance().setTxtBookInfo(txtBookInfo?.path, txtBookInfo)
            }

            // Turns the percentage into a chapter number: 50 chapters at 37.5 give 18.75, which
            // rounds to 19. This replaces any order passed in the Intent.
            readSpend?.let {
                this@TxtBookData.targetChapterIndex = (chapterCount * (it.toFloat() / 100)).roundToInt()
            }

            LogUtils.logi("导入书籍数据解析完成")
            // Set only after every step has succeeded; any exception above leaves it false.
            initBookSuccess = true
        }
    }

    /**
     * Also reached through onDestroy. Cancelling the scope cancels every coroutine started on it.
     */
    override fun destroy() {
        bookReaderActivity.lifecycle.removeObserver(this)
        scope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroy()
    }

    override fun parseIntent(intent: Intent) {
        bookPath = intent.getStringExtra("book_path")
        bookTitle = intent.getStringExtra("book_title")?: bookTitle
        // Only the text true, in any letter case, gives true; a missing extra gives false.
        continueRead = intent.getStringExtra("continue_read").toBoolean()
        // A missing or non-numeric order keeps the current value.
        targetChapterIndex = intent.getStringExtra("order")?.toIntOrNull() ?: targetChapterIndex
        bookLocalId = intent.getIntExtra("book_local_id", 0)
        // A missing extra gives null, which stops initBookInfo from overriding targetChapterIndex.
        readSpend = if (intent.hasExtra("book_read_spend")) intent.getDoubleExtra("book_read_spend", 0.0) else null
        // Only the exact string 1 turns on autoAddShelf.
        autoAddShelf = intent.getStringExtra("auto_add_shelf") == "1"
    }


    private var lastReportChapter = -1

    override suspend fun reportReadProgress(chapterIndex: Int) {
        withIo {
            val lrc = lastReportChapter
            // Repeated calls for the chapter last reported send nothing.
            if (lrc != chapterIndex) {
                val progress = chapterIndex.toFloat() * 100
                try {
                    // Progress is the chapter's percentage of the book. Chapter 3 of 8 gives 37.5,
                    // which is formatted with at most two decimals and then parsed back to a
                    // Double.
                    val process = progress / chapterCount
                    txtBookInfo?.let { info ->
                        info.path?.let { path ->
                            val hashKey = MD5Util.md5(path)
                            val spend = DecimalFormat("0.##").format(process)
                            val request = LocalBookReadRecordRequest()
                            request.hash_key = hashKey
                            request.spend = spend.toDouble()
                            request.id = bookLocalId ?: 0
                            UserHttpClient.getInstance()
                                .addLocalBookReadCount(
                                    bookReaderActivity,
                                    bookReaderActivity.listCompositeDisposable,
                                    bookReaderActivity,
                                    false,
                                    request
                                )
                            // Recorded only after the request has been handed off. If the info or
                            // its path is null, or an exception is caught, the same chapter is
                            // tried again on the next call.
                            lastReportChapter = chapterIndex
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.logi("阅读记录上报失败", e)
                }
            }
        }
    }


    /**
     * 获取文件MD5值
     */
    private suspend fun getFileMD5(file: File): String? {
        // Returns null for a path that is not a regular file and on any read failure; the stream
        // is closed in finally either way.
        if (!file.isFile) {
            return null
        }
        var `in`: FileInputStream? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            `in` = withIo { FileInputStream(file) }
            val buffer = ByteArray(1024)
            // Reads 1024-byte blocks until read returns -1, and feeds each block into the digest.
            var len = withIo { `in`!!.read(buffer, 0, 1024) }
            while (len != -1) {
                digest.update(buffer, 0, len)
                len = withIo { `in`!!.read(buffer, 0, 1024) }
            }
            return bytesToHexString(digest.digest())
        } catch (e: Exception) {
            LogUtils.logi("获取文件MD5失败", e)
            return null
        } finally {
            withIo { `in`?.close() }
        }
    }

    /**
     * 字节数组转十六进制字符串
     */
    private fun bytesToHexString(src: ByteArray?): String? {
        if (src == null || src.size <= 0) {
            return null
        }
        // Treats the digest bytes as one number and writes it out in base 16.
        return BigInteger(
            src
        ).toString(16)
    }

    /**
     * 读取文本简介信息
     */
    private suspend fun readTextBookInfo(file: File, oldTxtBookInfo: TxtBookInfo?) {
        // When no title came from the Intent, the file name up to its first dot is used, so
        // my.book.txt gives my. A name that starts with a dot is kept whole.
        if (bookTitle.isBlank()) {
            val index = file.name.indexOf(".")
            bookTitle = if (index > 0) file.name.substring(0, index) else file.name
        }
        val txtBookInfo = TxtBookInfo()
        txtBookInfo.bookTitle = bookTitle
        txtBookInfo.localFileName = file.name
        txtBookInfo.path = file.path
        txtBookInfo.fileLength = file.length()
        txtBookInfo.fileEditTime = file.lastModified()

        //获取文件MD5
        txtBookInfo.bookId = "txtFileBookId_" + getFileMD5(file)
        val charset =
            withIo { CharsetDetector.detectCharset(file) }
        txtBookInfo.charset = charset
        // chapterCreated is copied from the old info only when the content hash is unchanged.
        if (txtBookInfo.bookId == oldTxtBookInfo?.bookId) {
            txtBookInfo.chapterCreated = oldTxtBookInfo != null && oldTxtBookInfo.chapterCreated
        }
        // When chapters are not kept, the old book's chapter files and cached list are removed.
        // bookId still reads the old info here, because this.txtBookInfo is replaced only at the
        // end.
        if (!txtBookInfo.chapterCreated && oldTxtBookInfo?.bookId != null) {
            ChapterCacheManager.getInstance()
                .deleteBookChapterFile(oldTxtBookInfo.bookId)
            DiskLruCacheUtils.remove("all_simple_chapters@${bookId}")
        }
        SettingManager.getInstance().setTxtBookInfo(txtBookInfo.path, txtBookInfo)
        this.txtBookInfo = txtBookInfo
    }

    /**
     * Tried in order by match. A line counts as a title if it has 序 or 第, a number in digits or
     * Chinese numerals, and one of 篇, 章, 节 or 回; or if it starts with such a number and marker; or
     * if it starts with a number, a space and text; or if it is 序章 alone. The nested brackets join
     * digits and numerals into one class, so no pattern has a capture group.
     */
    private val chapterNamePatterns =
        listOf(
            "^.*[序第]{1} ?[0-9[一二三四五六七八九零十百千万]]+ ?[篇章节回]{1}.*$",
            "^ *[0-9[一二三四五六七八九零十百千万]]+ ?[篇章节回]{1}.+$",
            "^ *[0-9[一二三四五六七八九零十百千万]]+ .+$",
            "^ *序章 *$"
        ).map { Pattern.compile(it) }

    /**
     * 创建章节列表
     */
    private suspend fun cacheChapterList(file: File) {
        withIo {
            LogUtils.logi("创建章节列表")
            // Each non-blank line either closes the current chapter, sets the first title, or is
            // appended to the content being gathered.
            var reader: BufferedReader? = null
            try {
                val bookChapters = ArrayList<TxtChapterInfo>()
                val charset = txtBookInfo?.charset ?: "utf-8"
                reader = BufferedReader(InputStreamReader(FileInputStream(file), charset))

                var line = reader.readLine()
                val contentSb = StringBuilder()
                var chapterPos = 0L
                var startPos = 0L
                var chapterName: String? = null
                var duplicateChapterIndex = 0
                while (line != null) {
                    // Added before anything else, so blank lines count too and startPos already
                    // includes the current line.
                    startPos += line.length
                    if (line.isBlank()) {
                        line = reader.readLine()
                    } else {
                        val matchName = match(line, chapterNamePatterns)

                        // A chapter closes once content has gathered and either a title line comes
                        // or the content has passed 20000 characters.
                        if (contentSb.isNotEmpty() && (!matchName.isNullOrBlank() || contentSb.length > 20000)) {
                            val contentChapterName: String?
                            val contentEndPos: Long
                            if (!matchName.isNullOrBlank()) {
                                contentChapterName = matchName
                                // The title line itself is left out: the closing chapter ends
                                // before it and the next chapter starts after it. With lines 第一章 A
                                // (5 characters), abc, 第二章 B and de, chapter one runs from 5 to 8
                                // and chapter two from 13 to 15.
                                contentEndPos = startPos - line.length
                                duplicateChapterIndex = 0
                            } else {
                                contentChapterName = if (!chapterName.isNullOrBlank()) {
                                    // Continuations of an overlong chapter share its base name
                                    // plus a counter: 第一章, then 第一章(1), then 第一章(2). The previous
                                    // counter is stripped before the next one is added.
                                    val baseName = if (duplicateChapterIndex > 0) chapterName?.removeSuffix("(${duplicateChapterIndex})") else chapterName
                                    duplicateChapterIndex++
                                    baseName + "(${duplicateChapterIndex})"
                                } else {
                                    chapterName
                                }
                                // 超长内容按同名章节拆分，当前行归入本章
                                if (contentSb.isNotEmpty()) {
                                    contentSb.appendLine()
                                }
                                contentSb.append(line)
                                // Here the current line joins the closing chapter, so that
                                // chapter's end includes it.
                                contentEndPos = startPos
                            }
                            val contentStr = contentSb.toString()

                            // The closing chapter keeps chapterName; contentChapterName becomes
                            // the name only of the chapter that starts next.
                            addSimpleChapterBean(
                                bookChapters,
                                chapterName,
                                contentStr,
                                chapterPos,
                                contentEndPos
                            )

                            LogUtils.logi(
                                "保存一章节文件 chapterName:$chapterName words:${contentSb.length} startPos:${startPos} contentEndPos:${contentEndPos} contentStr:${contentStr}"
                            )
                            // Chapter files are keyed by the 1-based number just assigned, which
                            // equals the list size after the add.
                            ChapterCacheManager.getInstance().saveChapterFile(
                                bookId,
                                bookChapters.size,
                                contentStr
                            )
                            contentSb.setLength(0)
                            chapterPos = startPos
                            chapterName = contentChapterName
                        } else if (contentSb.isEmpty() && chapterName.isNullOrBlank() && !matchName.isNullOrBlank()) {
                            chapterName = matchName
                            chapterPos = startPos
                        } else {
                            if (contentSb.isNotEmpty()) {
                                contentSb.appendLine()
                            }
                            contentSb.append(line)
                        }
                        line = reader.readLine()
                    }
                }
                // Whatever content is left becomes the last chapter, which ends at the total
                // character count.
                if (!contentSb.isNullOrBlank()) {
                    val contentStr = contentSb.toString()

                    addSimpleChapterBean(
                        bookChapters,
                        chapterName,
                        contentStr,
                        chapterPos,
                        startPos
                    )
                    contentSb?.setLength(0)
                    ChapterCacheManager.getInstance().saveChapterFile(
                        bookId,
                        bookChapters.size,
                        contentStr
                    )
                }

                // The total is known only after the scan, so chapterCount is set here and each
                // chapter is saved by its sort number. The full list goes to the disk cache under
                // the key that initBookInfo reads.
                for (book in bookChapters) {
                    book.chapterCount = bookChapters.size
                    SettingManager.getInstance().saveSimpleChapterInfo(bookId, book.sort, book)
                }
                DiskLruCacheUtils.put(
                    "all_simple_chapters@${bookId}",
                    bookChapters,
                    false
                )
                chapterList = bookChapters
                LogUtils.logi("章节列表创建成功")
            } finally {
                reader?.close()
            }
        }
    }


    private val allImportTxtPath = mutableSetOf<String>()


    /**
     * 添加txt书籍
     */
    private suspend fun addImport(
        info: TxtBookInfo?
    ) {
        // Null info does nothing. Otherwise one JSON object describing the book, keyed by the MD5
        // of its path, is put in an array and turned into a string.
        if (info == null) return
        val importTxtArray = JSONArray()
        val jsonObject = JSONObject()
            .put("hash_key", MD5Util.md5(info.path))
            .put("local_name", info.localFileName)
            .put("address", info.path)
            .put("file_type", "txt")
        importTxtArray.put(jsonObject)
        val str = importTxtArray.toString()
    }

    private suspend fun handleBookshelfInfo() {
    }

    /**
     * 添加SimpleChapterBean到列表中并返回
     */
    private fun addSimpleChapterBean(
        bookChapters: MutableList<TxtChapterInfo>,
        chapterName: String?,
        contentStr: String?,
        chapterPos: Long,
        contentEndPos: Long
    ): TxtChapterInfo {
        var chapterName = chapterName
        if (chapterName == null || chapterName.isBlank()) {
            // A missing title becomes the next chapter number plus up to five characters of the
            // trimmed content. With three chapters already listed and content Hello world, the
            // name is 第4章 Hello.
            chapterName = "第${bookChapters.size + 1}章"
            if (contentStr != null && !contentStr.isBlank()) {
                val trimmed = contentStr.trim()
                chapterName += " ${trimmed.subSequence(0, min(5, trimmed.length))}"
            }
        }
        val chapterInfo = TxtChapterInfo()

        chapterInfo.bookId = txtBookInfo?.bookId
        chapterInfo.bookTitle = txtBookInfo?.bookTitle
        // contentId and sort are both the 1-based position the entry will have once it is added.
        chapterInfo.contentId = (bookChapters.size + 1).toString()
        chapterInfo.title = chapterName
        chapterInfo.sort = bookChapters.size + 1
        chapterInfo.startPos = chapterPos
        chapterInfo.endPos = contentEndPos
        // This entry links back to the previous one, and the previous entry gets forward links to
        // this one.
        val chapter = bookChapters.lastOrNull()
        chapterInfo.last_content_id = chapter?.contentId
        chapterInfo.last_order = chapter?.sort?.toString()
        chapter?.nextContentId = chapterInfo.contentId.toInt()
        chapter?.nextOrder = chapterInfo.sort
        bookChapters.add(chapterInfo)
        return chapterInfo
    }

    private fun match(
        string: String?,
        patterns: List<Pattern>
    ): String? {
        // Null or blank input is never a title. The first matching pattern decides, and since none
        // has a capture group the whole line is returned trimmed, so a padded 第十二章 风起 gives 第十二章
        // 风起.
        if (string.isNullOrBlank()) return null
        var matchStr: String = string
        for (pattern in patterns) {
            val matcher = pattern.matcher(matchStr)
            if (matcher.find()) {
                if (matcher.groupCount() < 1) {
                    matchStr = matchStr.trim()
                } else {
                    matcher.group(1)?.let {
                        matchStr = it.trim()
                    }
                }

                return matchStr
            }
        }
        return null
    }
}
