/*
 * Shows an imported text book and keeps the reading screen in step with it. openBook creates the
 * book data from the launch intent on its first call and parses it. On success it creates the page
 * loader, attaches the page listener and the drawer menu, and opens the start chapter; later calls
 * reuse the same data and loader. The bars, the settings panel and the drawer are toggled from
 * taps and keys, and auto-read is paused while the bars are open. pageLoader and bookData stay
 * null until a parse has run, so each handler checks them, and the progress is saved on pause only
 * after a successful parse.
 */
package com.jaltevan.orangecat.ui.readercore

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.net.exception.getErrorCode
import app.net.exception.getMessageOrDefault
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.autoread.AutoReadHelper
import com.jaltevan.orangecat.ui.readercore.bean.BookMark
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.data.BookData
import com.jaltevan.orangecat.ui.readercore.data.BookDataConst
import com.jaltevan.orangecat.ui.readercore.data.createBookData
import com.jaltevan.orangecat.ui.readercore.data.launch
import com.jaltevan.orangecat.ui.readercore.layout.BookReadBottomLayout
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.page.PageView
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.style.PageStyles
import com.jaltevan.orangecat.ui.readercore.utils.ReadTimeReport
import com.jaltevan.orangecat.ui.readercore.view.BookReadErrorLayout

/**
 * The reader of an imported TXT book. Opened with "book_path" and, from the shelf, "book_read_spend"
 * (percent read), "book_type" and "book_local_id" (see TxtBookData.parseIntent).
 *
 * TxtBookData parses the file into chapters, each kept on disk with ChapterCacheManager, and the
 * PageView's loader pages them; LocalTxtBookReaderActivityPageListener answers the loader. The bars
 * (opened by a tap in the middle of the page) give the chapters and bookmarks
 * (LocalBookReaderMenuFragment in the drawer), night mode, the settings (BookReadBottomLayout) and
 * auto-read.
 */
class LocalTxtBookReaderActivity : BaseActivity<Any>(), LocalBookReaderMenuFragment.CallBack {

    /**
     * Null until openBook first runs; after that the same object is used for every retry, so the
     * intent is read only once.
     */
    var bookData: BookData? = null
        private set
    /**
     * Created in openBook after the first successful parse and kept for the life of the screen;
     * every caller has to allow for null before that.
     */
    var pageLoader: PageLoader? = null
        private set
    var autoReadHelper: AutoReadHelper? = null
        private set
    var readTimeReport: ReadTimeReport? = null
        private set

    private lateinit var drawer: DrawerLayout
    private lateinit var pageView: PageView
    private lateinit var errorLayout: BookReadErrorLayout
    private lateinit var topBar: View
    private lateinit var bottomBar: View
    private lateinit var settingLayout: BookReadBottomLayout
    private lateinit var titleView: TextView
    private lateinit var nightView: TextView
    private lateinit var autoReadView: TextView
    private lateinit var pageSeekBar: SeekBar
    private var menuFragment: LocalBookReaderMenuFragment? = null

    override fun getLayoutId(): Int = R.layout.readercore_activity_local_txt_reader

    override fun showToolBar(): Boolean = false

    override fun initView() {
        drawer = findViewById(R.id.local_read_drawer)
        pageView = findViewById(R.id.local_read_pv_page)
        errorLayout = findViewById(R.id.local_read_error_layout)
        topBar = findViewById(R.id.local_read_top_bar)
        bottomBar = findViewById(R.id.local_read_bottom_bar)
        settingLayout = findViewById(R.id.local_read_setting_layout)
        titleView = findViewById(R.id.local_read_tv_title)
        nightView = findViewById(R.id.local_read_tv_night_mode)
        autoReadView = findViewById(R.id.local_read_tv_auto_read)
        pageSeekBar = findViewById(R.id.local_read_sb_page_progress)

        findViewById<View>(R.id.local_read_tv_back).setOnClickListener(FinishReaderClickListener(this))
        findViewById<View>(R.id.local_read_tv_bookmark).setOnClickListener { v ->
            Tracker.onClick(v)
            addBookMark()
        }
        findViewById<View>(R.id.local_read_tv_pre_chapter).setOnClickListener { v ->
            Tracker.onClick(v)
            pageLoader?.skipPreChapter()
        }
        findViewById<View>(R.id.local_read_tv_next_chapter).setOnClickListener { v ->
            Tracker.onClick(v)
            pageLoader?.skipNextChapter()
        }
        findViewById<View>(R.id.local_read_tv_category).setOnClickListener { v ->
            Tracker.onClick(v)
            hideReadBar(true)
            // The bars and the settings panel are closed first, but the drawer opens only once the
            // book has been parsed, since the menu fragment does not exist before then.
            if (bookData?.initBookSuccess == true) {
                drawer.openDrawer(findViewById<View>(R.id.local_read_menu_container))
            }
        }
        nightView.setOnClickListener { v ->
            Tracker.onClick(v)
            // On a false return only a toast is shown; otherwise the new current style goes to the
            // loader, the night label and the menu.
            if (!PageStyles.setNightStyle(!PageStyles.isNightStyle())) {
                ToastUtils.showShort("暂无夜间主题")
            } else {
                applyPageStyle(PageStyles.getCurrentPageStyle())
            }
        }
        findViewById<View>(R.id.local_read_tv_setting).setOnClickListener { v ->
            Tracker.onClick(v)
            if (settingLayout.visibility == View.VISIBLE) {
                settingLayout.visibility = View.GONE
            } else {
                // The panel is refreshed before it becomes visible, so it shows the settings as
                // they are now rather than as they were when last closed.
                settingLayout.refresh()
                settingLayout.visibility = View.VISIBLE
            }
        }
        autoReadView.setOnClickListener { v ->
            Tracker.onClick(v)
            // Null only until the end of initView.
            val helper = autoReadHelper ?: return@setOnClickListener
            if (helper.isStarted) {
                helper.stop()
            } else {
                // The bars are closed first; hideReadBar resumes the helper, and start then runs
                // with the bars out of the way.
                hideReadBar(true)
                helper.start()
            }
        }
        pageSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Tracker.onStopTrackingTouch(seekBar)
                // The page is changed only when the thumb is released, and the progress is a
                // 0-based page index within the range that showReadBar set.
                pageLoader?.skipToPage(seekBar.progress)
            }
        })

        pageView.setTouchListener(object : PageView.TouchListener {
            override fun center() {
                if (topBar.visibility == View.VISIBLE) hideReadBar(true) else showReadBar()
            }

            // Until the book has been parsed, the page view handles no page gestures.
            override fun shouldIntercept(): Boolean = bookData?.initBookSuccess == true

            override fun onTouch(): Boolean {
                // With the bars open, touching the page only closes them.
                if (topBar.visibility == View.VISIBLE) {
                    hideReadBar(true)
                    return false
                }
                return true
            }
        })
        errorLayout.setCallback(object : BookReadErrorLayout.ReadErrCallback {
            override fun onQuict() {
                finish()
            }

            override fun refreshData() {
                errorLayout.visibility = View.GONE
                // A parsed book retries only its current chapter; a failed parse runs openBook
                // again, which reuses the existing bookData.
                if (bookData?.initBookSuccess == true) {
                    pageLoader?.let { it.skipToChapter(it.chapterPos) }
                } else {
                    openBook()
                }
            }

            override fun onTouch() {
                if (topBar.visibility == View.VISIBLE) hideReadBar(true) else showReadBar()
            }

            override fun toNetSetting() {
                startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        })
        // Locked shut so a swipe cannot open an empty drawer; only the catalog button opens it.
        // The listener unlocks it while it is open so it can be swiped closed.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                // The chapter list and the bookmarks are built and refreshed when shown.
                menuFragment?.userVisibleHint = true
            }

            override fun onDrawerClosed(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                menuFragment?.userVisibleHint = false
            }
        })
        // Lambdas are passed so the panel and the auto-read helper read the loader when they need
        // it, because it is still null here.
        settingLayout.pageLoader = { pageLoader }
        settingLayout.onStyleChange = { style -> applyPageStyle(style) }
        autoReadHelper = AutoReadHelper(this) { pageLoader }.also { helper ->
            helper.onStateChange = { started -> autoReadView.text = if (started) "停止自动" else "自动阅读" }
        }
        // bookId is filled in by openBook once the parse has named the book.
        readTimeReport = ReadTimeReport(this).also { it.bookType = BookDataConst.EXTRA_BOOK_TYPE_TXT }
    }

    override fun initData() {
        openBook()
    }

    /**
     * Parses the book (on the first call) and opens it: at the saved progress when there is one,
     * else at the share read that the shelf passed, else at the first chapter.
     */
    private fun openBook() {
        val data = bookData ?: createBookData(this, intent).also { bookData = it }
        data.launch("initBook") { book ->
            try {
                // Any throwable from the parse is logged and sent to the error layout, with
                // "书籍解析失败" as the fallback message; the block then stops before the loader is
                // touched.
                book.initBookInfo()
            } catch (e: Throwable) {
                LogUtils.logi("本地书籍解析失败", e)
                handleBookError(e.getErrorCode(), e.getMessageOrDefault("书籍解析失败"))
                return@launch
            }
            // The parse may end after the user has left; nothing is set up on a finishing
            // activity.
            if (isFinishing) return@launch
            titleView.text = book.bookTitle
            // Only the first successful parse creates the loader, its listener and the menu
            // fragment; a retry reuses them, so nothing is attached twice.
            val loader = pageLoader ?: pageView.getPageLoader(book.bookId).also { loader ->
                pageLoader = loader
                loader.onPageChangeListener = LocalTxtBookReaderActivityPageListener(this@LocalTxtBookReaderActivity)
                menuFragment = LocalBookReaderMenuFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.local_read_menu_container, menuFragment!!)
                    .commitNowAllowingStateLoss()
            }
            val chapters = book.getChapterList()
            loader.setChapterList(chapters)
            // The chapter count is stored under the book id, which is known only after the parse.
            SettingManager.getInstance().saveBookChapterCount(book.bookId, chapters.size)
            readTimeReport?.bookId = book.bookId
            val record = SettingManager.getInstance().getCurReadProgressByMMKV(book.bookId)
            val target = book.targetChapterIndex
            // The saved record wins, then the shelf's target, then the first chapter. A record at
            // chapter 3 page 5 gives (3, 5). No record (chapter 0) with continueRead false and a
            // target of 7 gives (7, 0). Anything else gives (1, 0).
            val (chapter, page) = when {
                record.chapter > 0 -> record.chapter to record.pagePos
                !book.continueRead && target >= 1 -> target to 0
                else -> 1 to 0
            }
            // Clamped to the real chapters: a target of 12 in a 10-chapter book opens chapter 10,
            // an empty list opens chapter 1, and a negative page becomes 0.
            loader.openChapter(chapter.coerceIn(1, maxOf(chapters.size, 1)), maxOf(page, 0))
        }
    }

    fun handleBookError(code: Int, msg: String) {
        LogUtils.logi("本地书籍错误 code:$code msg:$msg")
        errorLayout.refreshByErrorCode(code, msg)
    }

    private fun applyPageStyle(style: PageStyle) {
        // Compared by reference, so the setter runs only for a different style object.
        pageLoader?.let { if (it.pageStyle !== style) it.pageStyle = style }
        // The label names the mode a tap switches to.
        nightView.text = if (PageStyles.isNightStyle()) "日间" else "夜间"
        // The menu is refreshed only after its view exists; before that it has nothing to restyle.
        menuFragment?.takeIf { it.view != null }?.refreshStyle()
    }

    private fun showReadBar() {
        // Without a loader, that is before a successful parse, the bars do not open.
        val loader = pageLoader ?: return
        val title = loader.curPage?.title
        titleView.text = if (title.isNullOrEmpty()) bookData?.bookTitle else title
        // A chapter of 12 pages gives a range of 0 to 11; a chapter with no pages gives a max of
        // 0.
        pageSeekBar.max = maxOf(loader.pageCount - 1, 0)
        pageSeekBar.progress = loader.pagePos
        topBar.visibility = View.VISIBLE
        bottomBar.visibility = View.VISIBLE
        // Paired with the resume in hideReadBar, so auto-read stops turning pages while the bars
        // are open.
        autoReadHelper?.pause()
    }

    /**
     * Closes the top and bottom bars; closeSettings also closes the settings panel, which otherwise
     * opens again with the bars.
     */
    fun hideReadBar(closeSettings: Boolean) {
        if (closeSettings) {
            settingLayout.visibility = View.GONE
        }
        topBar.visibility = View.GONE
        bottomBar.visibility = View.GONE
        autoReadHelper?.resume()
    }

    private fun addBookMark() {
        val book = bookData ?: return
        val page = pageLoader?.curPage
        if (page == null) {
            ToastUtils.showShort("当前页面无法添加书签")
            return
        }
        // Trimmed lines are joined until the text reaches 40 characters. Lines of 25 and 30
        // characters stop the loop at 55, and the description keeps the first 40.
        val text = StringBuilder()
        for (line in page.textList) {
            text.append(line.toString().trim())
            if (text.length >= 40) break
        }
        val mark = BookMark()
        mark.bookId = book.bookId
        mark.chapter = page.chapterIndex
        mark.position = page.position
        mark.title = page.title
        mark.desc = if (text.length > 40) text.substring(0, 40) else text.toString()
        mark.textSize = SettingManager.getInstance().readFontSize
        mark.time = System.currentTimeMillis()
        // A false return is reported as the page already having a bookmark.
        if (SettingManager.getInstance().addBookMark(book.bookId, mark)) {
            ToastUtils.showShort("书签添加成功")
        } else {
            ToastUtils.showShort("本页已添加书签")
        }
    }

    // ---- LocalBookReaderMenuFragment.CallBack ----

    override fun skipToChapter(position: Int) {
        drawer.closeDrawers()
        pageLoader?.skipToChapter(position)
    }

    override suspend fun getChapterList(): List<SimpleChapterBean> {
        // Empty when the book data has not been created yet.
        return bookData?.getChapterList() ?: emptyList()
    }

    override fun skipToMark(mark: BookMark) {
        drawer.closeDrawers()
        pageLoader?.openChapter(mark.chapter, mark.position)
    }

    override fun getBookId(): String {
        val data = bookData
        // An empty id until the parse succeeds.
        return if (data?.initBookSuccess == true) data.bookId else ""
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val loader = pageLoader
        // Volume keys turn pages only with a loader, the bars closed and the setting on. The
        // loader's result is returned as the handled flag; any other case gets the default
        // handling.
        if (loader != null && topBar.visibility != View.VISIBLE && SettingManager.getInstance().isVolumeFlipEnable) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> return loader.skipToPrePage()
                KeyEvent.KEYCODE_VOLUME_DOWN -> return loader.skipToNextPage()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        when {
            // Back closes the innermost layer first: the drawer, then the bars, and only then the
            // screen.
            drawer.isDrawerOpen(findViewById<View>(R.id.local_read_menu_container)) -> drawer.closeDrawers()
            topBar.visibility == View.VISIBLE -> hideReadBar(true)
            else -> {
                // The same way out as the back button of the top bar: progress reported, then closed.
                FinishReaderClickListener(this).onClick(topBar)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Nothing is saved for a book that never parsed, so a failed open writes no progress.
        if (bookData?.initBookSuccess == true) {
            pageLoader?.saveRecord()
        }
    }

    override fun onDestroy() {
        // The book is closed before the page view is recycled, and both happen before the
        // superclass tears the screen down.
        pageLoader?.closeBook()
        pageView.recycle()
        super.onDestroy()
    }

    override fun onSuccessful(o: Any?, requestCode: Int, parm: MutableMap<*, *>?, total: Int) {
        // The only request made for this screen is the reading progress report, whose answer
        // carries nothing to show.
        LogUtils.logi("本地书籍阅读进度已上报 requestCode:$requestCode")
    }
}
