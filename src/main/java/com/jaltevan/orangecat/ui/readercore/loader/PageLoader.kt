/*
 * Holds one book's reading position (chapterPos from 1 and the current TxtPage) and turns a
 * chapter's text, taken from ChapterLayouts, into pages sized by DisPlayParams. Flips go through
 * next and prev. They move within the current page list or shift the previous, current and next
 * lists by one chapter, and they record mCancelPage so pageCancel can undo the move. PageView then
 * renders mCurPage through drawPage. pageStatus decides whether a text page or a status message is
 * drawn. Nothing is laid out until the PageView is prepared and sized: openChapter before that
 * only records the position, and prepareDisplay opens it.
 */
package com.jaltevan.orangecat.ui.readercore.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.libraries.fragment.BookReaderCommentFragment
import com.jaltevan.orangecat.ui.readercore.bean.BookCommentBean
import com.jaltevan.orangecat.ui.readercore.bean.CpEntity
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.interfacebehavior.DuanReviewListener
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.model.PageMode
import com.jaltevan.orangecat.ui.readercore.page.AdViewGroup
import com.jaltevan.orangecat.ui.readercore.page.DisPlayParams
import com.jaltevan.orangecat.ui.readercore.page.PageView
import com.jaltevan.orangecat.ui.readercore.page.TextPageView
import com.jaltevan.orangecat.ui.readercore.page.Texts
import com.jaltevan.orangecat.ui.readercore.page.TxtChapter
import com.jaltevan.orangecat.ui.readercore.page.TxtPage
import com.jaltevan.orangecat.ui.readercore.page.setCommentIcon
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.style.PageStyles
import com.jaltevan.orangecat.ui.readercore.utils.ChapterLayout
import com.jaltevan.orangecat.ui.readercore.utils.ChapterLayouts
import com.jaltevan.orangecat.ui.readercore.utils.Paragraph
import com.jaltevan.orangecat.ui.readercore.utils.addPage
import com.jaltevan.orangecat.ui.readercore.view.Pop
import com.jaltevan.orangecat.ui.readercore.view.PurchaseSectionView
import java.io.BufferedReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 分页加载器：持有一本书的当前章节（chapterPos，从 1 开始）与当前页，把章节正文排版成 TxtPage
 * 列表，处理翻页、跳章、翻页模式与页面样式，并把变化通知 OnPageChangeListener。
 *
 * Subclasses say where a chapter's text comes from (hasChapterData, getChapterReader) and may
 * react to chapter parsing (NetPageLoader requests missing chapters). The previous, current and
 * next chapter's pages are kept, so flipping across a chapter boundary and cancelling a flip need
 * no new layout.
 */
abstract class PageLoader(pageView: PageView, bookId: String) {

    /**
     * A null page list also means STATUS_LOADING, including when the display has no size yet.
     */
    companion object {
        // 当前章节状态
        const val STATUS_LOADING = 1 // 正在加载（正文还没有）
        const val STATUS_FINISH = 2 // 加载完成
        const val STATUS_ERROR = 3 // 加载错误
        const val STATUS_EMPTY = 4 // 空数据

        // 每隔五章的插页至少显示的时间
        const val FIVE_CHAPTER_SHOW_TIME = 5000L

        // 标题字号相对正文字号的比例
        private const val TITLE_TEXT_SCALE = 1.25f
    }

    protected val mPageView: PageView = pageView

    val mBookId: String = bookId

    @JvmField
    val context: Context = pageView.context

    fun getContext(): Context = context

    /**
     * DisPlayParams is a single object; prepareDisplay writes the size into it and the pageMode
     * setter writes the mode, so every loader reads the same values.
     */
    @JvmField
    val disPlayParams = DisPlayParams

    /**
     * 页面变化监听
     */
    var onPageChangeListener: OnPageChangeListener? = null

    /**
     * 书籍版权信息；有值时第一章前加书名页
     */
    var mCpEntity: CpEntity? = null

    /**
     * 评论输入框（段落与书名页的评论都从这里输入）
     */
    var commentInput: (() -> Pop<BookCommentBean>?)? = null

    // 章节总数
    protected var mChapterCount = 0

    val chapterCount: Int
        get() = mChapterCount

    // 章节目录；为空时章节信息取自 SettingManager
    private var mChapterList: List<SimpleChapterBean> = emptyList()

    /**
     * 当前章节，从 1 开始
     */
    var chapterPos = 1
        /**
         * Changed only by openChapter, skipToChapter, parseNextChapter, parsePrevChapter and
         * pageCancel.
         */
        private set

    /**
     * 当前章节的状态：STATUS_LOADING、STATUS_FINISH、STATUS_ERROR、STATUS_EMPTY
     */
    var pageStatus = STATUS_LOADING
        protected set

    // 加载失败的提示
    private var mErrorMsg: String? = null

    // 上一章、当前章、下一章的页
    private var mPrePageList: MutableList<TxtPage>? = null
    /**
     * getPage, getPageList and parse*Chapter match a list to its chapter by the first page's
     * chapterIndex. An empty list therefore matches no chapter, and a null current list means the
     * chapter's text has not been laid out.
     */
    private var mCurPageList: MutableList<TxtPage>? = null
    private var mNextPageList: MutableList<TxtPage>? = null

    // 当前页，与翻页取消时要回到的页
    private var mCurPage: TxtPage? = null
    /**
     * Set to the page before each flip, and to mCurPage after opens and skips. pageCancel returns
     * to it; if it belongs to another chapter, the chapter goes back too.
     */
    private var mCancelPage: TxtPage? = null

    /**
     * 当前显示的页；章节未加载完成时为 null
     */
    val curPage: TxtPage?
        get() = mCurPage

    /**
     * 当前页在章节中的位置
     */
    val pagePos: Int
        get() = mCurPage?.position ?: 0

    /**
     * 当前章节的页数
     */
    val pageCount: Int
        get() = mCurPageList?.size ?: 0

    // 书是否已打开（openChapter 之后），当前章节是否已显示
    private var isBookOpen = false
    private var isChapterOpen = false
    /**
     * closeBook sets this and only openChapter clears it; while it is set, openCurrentChapter,
     * next and prev do nothing.
     */
    private var isClose = false

    // 打开章节时的页；从下一章翻回来时打开上一章的最后一页
    private var mStartPagePos = 0
    /**
     * Set by prev when the previous chapter has no pages yet. The next openCurrentChapter then
     * starts at the last page and clears it.
     */
    private var mOpenAtLastPage = false

    // 最近一次翻页是否来自用户
    private var mFromUserFlip = false

    private var mDisplayWidth = 0
    private var mDisplayHeight = 0
    /**
     * prepareDisplay calls this only when an already non-zero size changes, not on the first
     * sizing.
     */
    private var onSizeChange: (() -> Unit)? = null

    /**
     * 每五章插页的最短显示时间是否已过；未过时 PageView 不处理触摸
     */
    var fiveChapterShowTimeEnd = true
        /**
         * Set to false by onShowPage on an inter-chapter page; only checkFiveChapterShowTimeEnd
         * sets it back to true.
         */
        private set
    private var fiveChapterShowStart = 0L

    /**
     * 正文字号（px）
     */
    var contentTextSize: Float = SettingManager.getInstance().readFontSize.toFloat()
        /**
         * Changed only through setTextSize; it starts from the saved font size.
         */
        private set

    /**
     * 标题字号（px）
     */
    val titleTextSize: Float
        get() = contentTextSize * TITLE_TEXT_SCALE

    /**
     * 页面样式
     */
    var pageStyle: PageStyle = PageStyles.getCurrentPageStyle()
        set(value) {
            field = value
            mPageView.setPageStyle(value)
            // Comment badges carry the tip colour, so the pages are laid out again.
            if (isChapterOpen) {
                // reloadCurrentChapter also drops the neighbouring chapters' pages, which were
                // laid out with the old colours.
                reloadCurrentChapter()
            }
            mPageView.drawCurPage(false)
        }

    val tipTextColor: Int
        get() = pageStyle.tipTextColor

    /**
     * 翻页模式
     */
    var pageMode: PageMode = SettingManager.getInstance().pageMode
        set(value) {
            field = value
            // Saved, so a loader created later starts in the same mode, since its initial value is
            // read from SettingManager.
            SettingManager.getInstance().pageMode = value
            DisPlayParams.pageMode = value
            mPageView.setPageMode(value)
            mPageView.drawCurPage(false)
        }

    /**
     * loadPageList asks this for a chapter's layout; a null result counts as text not available
     * yet.
     */
    private val chapterLayouts = ChapterLayouts(this)

    private val tipPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // 12 sp converted to px with the display's density, used for the header and footer.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
    }
    private val statusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    /**
     * Paragraph badges report through this; the call is forwarded to the listener's firstCommont.
     */
    private val duanReviewListener = object : DuanReviewListener {
        override fun firstComment(bookDuanReviewRequestBean: BookDuanReviewRequestBean, chapterIndex: Int) {
            onPageChangeListener?.firstCommont(bookDuanReviewRequestBean, chapterIndex)
        }
    }

    /*************************** 子类实现 ***************************/

    /**
     * 刷新章节目录
     */
    abstract fun refreshChapterList()

    /**
     * 章节正文是否可取
     */
    abstract fun hasChapterData(bookId: String, chapterIndex: Int): Boolean

    /**
     * 章节正文的读取流；没有正文时为 null
     */
    @Throws(Exception::class)
    abstract fun getChapterReader(chapter: TxtChapter): BufferedReader?

    /*************************** 章节与目录 ***************************/

    fun setChapterCount(count: Int) {
        // Only the count changes. The chapter list stays, so hasNextChapter uses this count while
        // getTxtChapter still searches the old list.
        mChapterCount = count
    }

    /**
     * 设置章节目录，章节数随之改变
     */
    fun setChapterList(list: List<SimpleChapterBean>) {
        mChapterList = list
        // An empty list sets the count to 0. hasNextChapter is then false, and skipToChapter
        // accepts any pos of 1 or more because its upper bound is checked only when the count is
        // above 0.
        mChapterCount = list.size
    }

    fun hasPrevChapter(): Boolean = chapterPos > 1

    fun hasNextChapter(): Boolean = chapterPos < mChapterCount

    /**
     * 第 chapterPos 章的章节信息：目录中有则取目录，否则取 SettingManager 保存的章节信息
     */
    open fun getTxtChapter(chapterPos: Int): TxtChapter? {
        // Chapters are numbered from 1; 0 or less has no chapter.
        if (chapterPos < 1) {
            return null
        }
        // Matched by the bean's sort field, not by its list index.
        val bean = mChapterList.firstOrNull { it.sort == chapterPos }
            ?: SettingManager.getInstance().getSimpleChapterInfo(mBookId, chapterPos)
        return TxtChapter(mBookId, chapterPos, bean?.contentId, bean?.title, mCpEntity?.book_title ?: bean?.bookTitle)
    }

    /*************************** 打开与跳转 ***************************/

    /**
     * 打开书籍的第 chapter 章第 pagePos 页（进度恢复、书签）。视图尚未准备好时在 prepareDisplay 中打开。
     */
    @JvmOverloads
    fun openChapter(chapter: Int, pagePos: Int = 0) {
        // Undoes a previous closeBook.
        isClose = false
        isBookOpen = true
        // Chapter 0 or less opens chapter 1 and a negative page opens page 0. A page beyond the
        // chapter's end is clamped later in openCurrentChapter.
        chapterPos = max(chapter, 1)
        mStartPagePos = max(pagePos, 0)
        mOpenAtLastPage = false
        // The cached lists may belong to another part of the book, so all three are dropped.
        mPrePageList = null
        mCurPageList = null
        mNextPageList = null
        // The list is refreshed before opening, so getTxtChapter sees the current catalogue.
        refreshChapterList()
        // If PageView is not prepared yet this returns at once; isBookOpen makes prepareDisplay
        // open the chapter later.
        openCurrentChapter()
    }

    /**
     * 跳到第 pos 章。keepPosition 为 true 且仍是当前章时（例如正文下载完成后重新打开），
     * 保留要打开的页（章节已显示时为当前页，从下一章翻回时为最后一页）；否则从第一页打开。
     */
    @JvmOverloads
    fun skipToChapter(pos: Int, keepPosition: Boolean = false): Boolean {
        // Out of range returns false without moving. With a chapter count of 0, only pos < 1 is
        // refused.
        if (pos < 1 || (mChapterCount > 0 && pos > mChapterCount)) {
            return false
        }
        if (keepPosition && pos == chapterPos) {
            // When the chapter is open, its page number is kept. When it is not open, the start
            // page and mOpenAtLastPage stay as they were. For example, after prev waited on
            // chapter 4's text, skipToChapter(4, true) opens it at its last page.
            if (isChapterOpen) {
                mStartPagePos = mCurPage?.position ?: 0
                mOpenAtLastPage = false
            }
        } else {
            mStartPagePos = 0
            mOpenAtLastPage = false
        }
        chapterPos = pos
        isBookOpen = true
        // chapterPos may have jumped, so the neighbours are dropped; the current list is replaced
        // by openCurrentChapter's parse.
        mPrePageList = null
        mNextPageList = null
        openCurrentChapter()
        return true
    }

    /**
     * 跳到当前章的第 pos 页
     */
    fun skipToPage(pos: Int): Boolean {
        val list = mCurPageList
        if (pageStatus != STATUS_FINISH || list.isNullOrEmpty()) {
            return false
        }
        // Clamped: pos 99 in a 12-page chapter gives page 11, and -1 gives page 0.
        mCurPage = list[pos.coerceIn(0, list.size - 1)]
        // A skip is not a flip, so a later pageCancel has nowhere else to go.
        mCancelPage = mCurPage
        mPageView.drawCurPage(false)
        return true
    }

    /**
     * 上一章（从第一页打开）
     */
    fun skipPreChapter(): Boolean {
        if (!hasPrevChapter()) {
            onPageChangeListener?.onNoPrev()
            return false
        }
        // keepPosition is false, so the chapter opens at its first page, even when going
        // backwards.
        return skipToChapter(chapterPos - 1)
    }

    /**
     * 下一章
     */
    fun skipNextChapter(): Boolean {
        if (!hasNextChapter()) {
            onPageChangeListener?.onNoNext()
            return false
        }
        return skipToChapter(chapterPos + 1)
    }

    /**
     * 带动画翻到上一页 / 下一页（菜单、音量键、自动阅读）
     */
    fun skipToPrePage(): Boolean = mPageView.autoPrevPage(false, 400)

    fun skipToNextPage(): Boolean = mPageView.autoNextPage(false, 400)

    private fun openCurrentChapter() {
        // Unprepared or closed: nothing happens, and the recorded position waits for
        // prepareDisplay or openChapter.
        if (!mPageView.isPrepare || isClose) {
            return
        }
        // Cleared first, so every failure path below leaves the chapter closed.
        isChapterOpen = false
        // Needs a non-empty list with STATUS_FINISH. Loading, error and empty chapters leave
        // mCurPage null, and drawTip shows their status instead.
        if (parseCurChapter(false) && pageStatus == STATUS_FINISH && !mCurPageList.isNullOrEmpty()) {
            val list = mCurPageList!!
            // With mStartPagePos 30 in a 12-page chapter, min gives page 11; mOpenAtLastPage also
            // gives 11.
            val pos = if (mOpenAtLastPage) list.size - 1 else min(mStartPagePos, list.size - 1)
            mCurPage = list[max(pos, 0)]
            isChapterOpen = true
            // Used up here, so a later open starts from page 0 unless set again.
            mOpenAtLastPage = false
            mStartPagePos = 0
        } else {
            mCurPage = null
        }
        mCancelPage = mCurPage
        mPageView.drawCurPage(false)
    }

    /**
     * 当前章节加载失败
     */
    fun chapterError(msg: String?) {
        // drawTip shows this message after "加载失败". The page list is left as it is, but drawPage
        // draws no page while the status is not FINISH.
        mErrorMsg = msg
        pageStatus = STATUS_ERROR
        mCurPage = null
        mPageView.drawCurPage(false)
    }

    /**
     * 保存阅读进度
     */
    fun saveRecord() {
        // Nothing is saved while no page is shown (loading, error or empty).
        val page = mCurPage ?: return
        SettingManager.getInstance().saveReadProgress(mBookId, chapterPos, page.position)
    }

    /**
     * 已排版的第 chapterIndex 章第 pos 页（上一章、当前章、下一章之内），没有时为 null
     */
    fun getPage(chapterIndex: Int, pos: Int): TxtPage? {
        // The current chapter's list is checked first. If the chapter is found but pos is outside
        // it, the result is null.
        for (list in arrayOf(mCurPageList, mPrePageList, mNextPageList)) {
            if (list != null && list.firstOrNull()?.chapterIndex == chapterIndex) {
                return list.getOrNull(pos)
            }
        }
        return null
    }

    /**
     * 正文字号（px），改变后重新排版当前章并停在同一页号
     */
    fun setTextSize(textSize: Int) {
        // The value is in px. The chapter is relaid out at the same page number, not the same
        // text: page 5 of 10 becomes page 5 of perhaps 14.
        contentTextSize = textSize.toFloat()
        if (isChapterOpen) {
            reloadCurrentChapter()
        }
        mPageView.drawCurPage(false)
    }

    fun setOnSizeChange(listener: () -> Unit) {
        onSizeChange = listener
    }

    /**
     * After this, next and prev return false and openCurrentChapter does nothing until openChapter
     * is called again.
     */
    fun closeBook() {
        isClose = true
        isBookOpen = false
        isChapterOpen = false
        mPrePageList = null
        mCurPageList = null
        mNextPageList = null
        mCurPage = null
        mCancelPage = null
        // The listeners are dropped, so no further callbacks reach them.
        onPageChangeListener = null
        commentInput = null
    }

    /*************************** 视图 ***************************/

    /**
     * 视图大小确定或改变（PageView.onSizeChanged）
     */
    fun prepareDisplay(w: Int, h: Int) {
        // The first sizing (0 × 0 to w × h) counts as changed but has no earlier size, so
        // onSizeChange is skipped then.
        val changed = mDisplayWidth != w || mDisplayHeight != h
        val hadSize = mDisplayWidth != 0 && mDisplayHeight != 0
        mDisplayWidth = w
        mDisplayHeight = h
        disPlayParams.displayWidth = w
        disPlayParams.displayHeight = h
        // The mode is applied again on every size, after DisPlayParams has the new dimensions.
        mPageView.setPageMode(pageMode)
        if (!isChapterOpen) {
            // A book opened before the view was ready is opened now.
            if (isBookOpen) {
                openCurrentChapter()
            } else {
                mPageView.drawCurPage(false)
            }
        } else {
            // A new size gives a new content area, so the pages are laid out again.
            if (changed) {
                reloadCurrentChapter()
            }
            mPageView.drawCurPage(false)
        }
        if (hadSize && changed) {
            onSizeChange?.invoke()
        }
    }

    /**
     * 重新排版当前章，停在同一页号（超出时为最后一页）
     */
    private fun reloadCurrentChapter() {
        // The neighbours were laid out for the old size, font or style, so they are dropped rather
        // than reused.
        mPrePageList = null
        mNextPageList = null
        // When no page is shown, the pending start page is used instead.
        val pos = mCurPage?.position ?: mStartPagePos
        // dealLoadPageList also fires onChapterChange and onPageCountChange again for the same
        // chapter.
        dealLoadPageList(chapterPos, false)
        val list = mCurPageList
        // Page 8 of a chapter that now has 6 pages becomes page 5.
        mCurPage = if (pageStatus == STATUS_FINISH && !list.isNullOrEmpty()) list[min(pos, list.size - 1)] else null
        mCancelPage = mCurPage
    }

    /**
     * 把当前页画到 page 上；isUpdate 为 true 且 page 已是当前页时只刷新页眉页脚
     */
    fun drawPage(page: TextPageView, isUpdate: Boolean) {
        val style = pageStyle
        style.setBackground(page)
        // Outside STATUS_FINISH no text page is drawn, and drawTip then shows the status message.
        val txtPage = if (pageStatus == STATUS_FINISH) mCurPage else null
        // An identity check: the texts are rebuilt when the page differs or when isUpdate is
        // false, otherwise only the tip is redrawn.
        if (!isUpdate || page.txtPage !== txtPage) {
            if (txtPage != null) {
                page.setTexts(txtPage, style)
            } else {
                page.clearView()
                page.txtPage = null
            }
        }
        // The tip reads page.txtPage when drawing, so it matches whatever page this view holds at
        // that moment.
        page.onDrawTip = { canvas -> drawTip(canvas, page.txtPage) }
        page.invalidate()
        // In scroll mode the header and footer are drawn on the background page.
        val background = mPageView.backgroundPage
        if (background != null && background !== page) {
            style.setBackground(background)
            // The background's tip follows mCurPage, not any page that is half in view.
            background.onDrawTip = { canvas -> drawTip(canvas, mCurPage) }
            background.invalidate()
        }
    }

    /**
     * 页眉（章节名）与页脚（时间、页码）；没有页时在正文区显示章节状态
     */
    private fun drawTip(canvas: Canvas, txtPage: TxtPage?) {
        val style = pageStyle
        if (txtPage == null) {
            val msg = when (pageStatus) {
                STATUS_LOADING -> "正在拼命加载中..."
                STATUS_ERROR -> if (mErrorMsg.isNullOrEmpty()) "加载失败" else "加载失败（$mErrorMsg）"
                // A STATUS_FINISH chapter without a page draws nothing here.
                STATUS_EMPTY -> "文章内容为空"
                else -> return
            }
            statusPaint.color = style.contentTextColor
            statusPaint.textSize = contentTextSize
            val x = disPlayParams.displayWidth / 2f
            // statusPaint is centre-aligned, so x is the middle of the display; y puts the
            // baseline at the middle of the content area.
            val y = disPlayParams.contentTopEdge + disPlayParams.contentHeight / 2f
            canvas.drawText(msg, x, y, statusPaint)
            return
        }
        // The book's title page has no header or footer.
        if (txtPage.isHeadpage()) {
            return
        }
        tipPaint.color = style.tipTextColor
        // 章节名
        val left = disPlayParams.contentLeftEdge.toFloat()
        val width = disPlayParams.contentWidth.toFloat()
        // fontMetrics.top is negative, so subtracting it moves the baseline down until the tallest
        // glyph's top sits at the tip edge.
        val top = disPlayParams.getTopTipTopEdge(tipPaint) - tipPaint.fontMetrics.top
        val title = txtPage.title
        if (!title.isNullOrEmpty() && width > 0) {
            // Titles wider than the content area are cut with an ellipsis at the end.
            val tipTitle = TextUtils.ellipsize(title, tipPaint, width, TextUtils.TruncateAt.END)
            canvas.drawText(tipTitle, 0, tipTitle.length, left, top, tipPaint)
        }
        // 时间与页码
        val bottom = disPlayParams.getBottomTipTop(tipPaint)
        // The clock is formatted at draw time as HH:mm.
        canvas.drawText(SimpleDateFormat("HH:mm", Locale.CHINA).format(Date()), left, bottom, tipPaint)
        // The count comes from the list holding the page's own chapter, so a neighbouring
        // chapter's page shown during a flip gets its own total. With no such list the page number
        // is left out.
        val count = getPageList(txtPage.chapterIndex)?.size ?: 0
        if (count > 0) {
            // Position 0 of a 12-page chapter reads "1/12".
            val pageText = "${txtPage.position + 1}/$count"
            // Right-aligned by starting the text its measured width before the right edge.
            canvas.drawText(pageText, disPlayParams.contentRightEdge - tipPaint.measureText(pageText), bottom, tipPaint)
        }
    }

    /**
     * Same lookup as getPage, returning the whole list.
     */
    private fun getPageList(chapterIndex: Int): MutableList<TxtPage>? {
        for (list in arrayOf(mCurPageList, mPrePageList, mNextPageList)) {
            if (list != null && list.firstOrNull()?.chapterIndex == chapterIndex) {
                return list
            }
        }
        return null
    }

    /*************************** 翻页 ***************************/

    /**
     * 是否有下一页。turnPage 为 true 时翻过去并画到 PageView 的下一页上；为 false 时只判断。
     * currentPage 是动画当前显示的页（滚动模式），为 null 时以当前页为准。
     */
    @JvmOverloads
    fun next(fromUserFlip: Boolean, turnPage: Boolean = true, currentPage: TxtPage? = null): Boolean {
        if (isClose || !isBookOpen) {
            return false
        }
        // A chapter whose text is still on its way is not skipped over.
        if (pageStatus == STATUS_LOADING && mCurPage == null) {
            return false
        }
        mFromUserFlip = fromUserFlip
        // A page passed from the scroll animation counts only if it is in the current chapter;
        // otherwise mCurPage is used.
        val base = currentPage?.takeIf { it.chapterIndex == chapterPos } ?: mCurPage
        if (pageStatus == STATUS_FINISH && base != null) {
            // On the last page getOrNull gives null, and the method goes on to the next chapter.
            val nextPage = mCurPageList?.getOrNull(base.position + 1)
            if (nextPage != null) {
                // With turnPage false this only answers whether a flip is possible.
                if (turnPage) {
                    mCancelPage = base
                    mCurPage = nextPage
                    mPageView.drawNextPage()
                }
                return true
            }
        }
        // onNoNext fires even for a probe call with turnPage false.
        if (!hasNextChapter()) {
            onPageChangeListener?.onNoNext()
            return false
        }
        if (!turnPage) {
            return true
        }
        // The cancel page stays in the old chapter, so pageCancel sees the chapter change and
        // shifts the lists back.
        mCancelPage = base ?: mCurPage
        // parseNextChapter moves chapterPos even without text. mCurPage is then null and drawPage
        // shows the loading, error or empty status.
        mCurPage = if (parseNextChapter(fromUserFlip) && pageStatus == STATUS_FINISH) mCurPageList?.firstOrNull() else null
        mStartPagePos = 0
        mOpenAtLastPage = false
        isChapterOpen = mCurPage != null
        mPageView.drawNextPage()
        // Returns true even when the new chapter has no page yet, so the flip animation still
        // runs.
        return true
    }

    /**
     * 是否有上一页，参数同 next；翻到上一章时停在它的最后一页
     */
    @JvmOverloads
    fun prev(fromUserFlip: Boolean, turnPage: Boolean = true, currentPage: TxtPage? = null): Boolean {
        if (isClose || !isBookOpen) {
            return false
        }
        mFromUserFlip = fromUserFlip
        val base = currentPage?.takeIf { it.chapterIndex == chapterPos } ?: mCurPage
        // Page 0 has no previous page in this chapter, so the method moves to the previous
        // chapter.
        if (pageStatus == STATUS_FINISH && base != null && base.position > 0) {
            val prevPage = mCurPageList?.getOrNull(base.position - 1)
            if (prevPage != null) {
                if (turnPage) {
                    mCancelPage = base
                    mCurPage = prevPage
                    mPageView.drawNextPage()
                }
                return true
            }
        }
        if (!hasPrevChapter()) {
            onPageChangeListener?.onNoPrev()
            return false
        }
        if (!turnPage) {
            return true
        }
        mCancelPage = base ?: mCurPage
        // Entering the previous chapter shows its last page.
        mCurPage = if (parsePrevChapter(fromUserFlip) && pageStatus == STATUS_FINISH) mCurPageList?.lastOrNull() else null
        // Once the text arrives the chapter opens at its last page.
        mOpenAtLastPage = mCurPage == null
        isChapterOpen = mCurPage != null
        mPageView.drawNextPage()
        return true
    }

    /**
     * 翻页被取消：回到翻页前的页（跨章时连同章节一起退回）
     */
    fun pageCancel(fromUserFlip: Boolean) {
        val cancelPage = mCancelPage ?: return
        // A cancel page from another chapter means the flip crossed a boundary. Flipping from
        // chapter 3's last page into 4 records a page with chapterIndex 3 < 4, so the lists shift
        // back one step and chapterPos returns to 3.
        if (cancelPage.chapterIndex != chapterPos) {
            if (cancelPage.chapterIndex < chapterPos) {
                mNextPageList = mCurPageList
                mCurPageList = mPrePageList
                // The list dropped at the far end is laid out again when needed.
                mPrePageList = null
            } else {
                mPrePageList = mCurPageList
                mCurPageList = mNextPageList
                mNextPageList = null
            }
            chapterPos = cancelPage.chapterIndex
            // A missing or empty list comes back as STATUS_LOADING; an earlier error or empty
            // status is not restored.
            pageStatus = if (mCurPageList.isNullOrEmpty()) STATUS_LOADING else STATUS_FINISH
            mOpenAtLastPage = false
            chapterChangeCallback(fromUserFlip)
        }
        mCurPage = cancelPage
        // The cancel page becomes current again even when its status was recomputed above.
        isChapterOpen = true
    }

    /**
     * 动画显示了 txtPage
     */
    fun onShowPage(txtPage: TxtPage) {
        // The timer starts only when it is not already running; a second such page shown within
        // the 5 s does not restart it.
        if (txtPage.contentType == TxtPage.CONTENT_TYPE_INTER_CHAPTER_5 && fiveChapterShowTimeEnd) {
            fiveChapterShowTimeEnd = false
            fiveChapterShowStart = System.currentTimeMillis()
        }
        onPageChangeListener?.onShowPage(txtPage)
        // onShowPage fires for any chapter's page, onPageChange only for pages of the current
        // chapter.
        if (txtPage.chapterIndex == chapterPos) {
            onPageChangeListener?.onPageChange(txtPage.position, mFromUserFlip)
        }
    }

    /**
     * 每五章插页显示满 FIVE_CHAPTER_SHOW_TIME 后恢复触摸
     */
    fun checkFiveChapterShowTimeEnd() {
        // It must be polled: a start at 10 000 ms and a call at 15 000 ms gives 5000 ≥ 5000, and
        // touch resumes.
        if (!fiveChapterShowTimeEnd && System.currentTimeMillis() - fiveChapterShowStart >= FIVE_CHAPTER_SHOW_TIME) {
            fiveChapterShowTimeEnd = true
        }
    }

    /*************************** 章节解析 ***************************/

    /**
     * 解析当前章；返回是否得到了页（正文还没有时为 false，状态为 STATUS_LOADING）
     */
    open fun parseCurChapter(fromUserFlipPage: Boolean): Boolean {
        dealLoadPageList(chapterPos, fromUserFlipPage)
        // An empty chapter (STATUS_EMPTY) returns true here; openCurrentChapter still requires
        // pages before opening.
        return mCurPageList != null
    }

    /**
     * 解析下一章并把它设为当前章
     */
    open fun parseNextChapter(fromUserFlipPage: Boolean): Boolean {
        val nextChapter = chapterPos + 1
        // chapterPos moves before anything is parsed, so the callbacks and the status already
        // refer to the new chapter.
        chapterPos = nextChapter
        // The current list, possibly null, becomes the previous one and stays available for
        // pageCancel.
        mPrePageList = mCurPageList
        val nextList = mNextPageList
        mNextPageList = null
        // The cached list is reused only if its first page belongs to that chapter.
        if (!nextList.isNullOrEmpty() && nextList[0].chapterIndex == nextChapter) {
            mCurPageList = nextList
            pageStatus = STATUS_FINISH
            // Called here because dealLoadPageList calls it in the other branch.
            chapterChangeCallback(fromUserFlipPage)
        } else {
            dealLoadPageList(nextChapter, fromUserFlipPage)
        }
        return mCurPageList != null
    }

    /**
     * 解析上一章并把它设为当前章
     */
    open fun parsePrevChapter(fromUserFlipPage: Boolean): Boolean {
        val prevChapter = chapterPos - 1
        chapterPos = prevChapter
        mNextPageList = mCurPageList
        val prevList = mPrePageList
        mPrePageList = null
        // Mirror of parseNextChapter: the cached previous list is reused only when its first page
        // is in prevChapter.
        if (!prevList.isNullOrEmpty() && prevList[0].chapterIndex == prevChapter) {
            mCurPageList = prevList
            pageStatus = STATUS_FINISH
            chapterChangeCallback(fromUserFlipPage)
        } else {
            dealLoadPageList(prevChapter, fromUserFlipPage)
        }
        return mCurPageList != null
    }

    private fun dealLoadPageList(chapter: Int, fromUserFlipPage: Boolean) {
        try {
            // Always replaces the current list, whatever chapter it held before.
            mCurPageList = loadPageList(chapter)
            // null gives loading, and an empty list gives empty.
            pageStatus = when {
                mCurPageList == null -> STATUS_LOADING
                mCurPageList!!.isEmpty() -> STATUS_EMPTY
                else -> STATUS_FINISH
            }
        } catch (e: Exception) {
            // Any layout failure becomes STATUS_ERROR with the exception's message, which drawTip
            // shows.
            LogUtils.loge("章节排版失败 chapter:$chapter", e)
            mCurPageList = null
            mErrorMsg = e.message
            pageStatus = STATUS_ERROR
        }
        // Runs after every outcome, including errors.
        chapterChangeCallback(fromUserFlipPage)
    }

    private fun chapterChangeCallback(fromUserFlipPage: Boolean) {
        onPageChangeListener?.let {
            it.onChapterChange(chapterPos)
            // Reports 0 pages when there is no list.
            it.onPageCountChange(mCurPageList?.size ?: 0, fromUserFlipPage)
        }
    }

    /**
     * 第 chapter 章的页；正文还没有时为 null
     */
    @Throws(Exception::class)
    private fun loadPageList(chapter: Int): MutableList<TxtPage>? {
        // An unsized display gives null (loading), so chapters opened early wait for
        // prepareDisplay.
        if (disPlayParams.displayWidth == 0 || disPlayParams.displayHeight == 0) {
            return null
        }
        // No layout yet also counts as loading.
        val chapterLayout = chapterLayouts.getChapterLayout(mBookId, chapter) ?: return null
        return layoutPages(chapterLayout)
    }

    /*************************** 排版 ***************************/

    /**
     * 正文排版：每段去掉首尾空白，首行缩进两格，段尾加评论角标；段落范围记入 paragraphs
     * （序号从 1 开始，0 是章节标题）
     */
    fun typesetting(
        chapter: TxtChapter,
        content: SpannableStringBuilder,
        paragraphs: MutableList<Paragraph>
    ): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val text = content.toString()
        var start = 0
        var index = 1
        // Splits at '\n'; the <= also visits the piece after the last newline. Empty text runs
        // once with start 0 and end 0 and adds nothing.
        while (start <= text.length) {
            var end = text.indexOf('\n', start)
            if (end < 0) {
                end = text.length
            }
            var trimStart = start
            var trimEnd = end
            // Trims Java whitespace plus ideographic and no-break spaces (isBlank).
            while (trimStart < trimEnd && isBlank(text[trimStart])) trimStart++
            while (trimEnd > trimStart && isBlank(text[trimEnd - 1])) trimEnd--
            if (trimEnd > trimStart) {
                // Paragraphs are joined by one '\n', with none before the first.
                if (result.isNotEmpty()) {
                    result.append('\n')
                }
                val paragraphStart = result.length
                // The two ideographic spaces of indent lie between paragraphStart and
                // paragraphTextStart, outside the text range.
                result.append("\u3000\u3000")
                val paragraphTextStart = result.length
                // subSequence of the source keeps its spans in the paragraph.
                val paragraphText = content.subSequence(trimStart, trimEnd)
                result.append(paragraphText)
                val paragraphTextEnd = result.length
                setCommentIcon(context, result, chapter, contentTextSize, tipTextColor, index, paragraphText, duanReviewListener)
                // end is read after setCommentIcon, so it covers anything appended there, while
                // paragraphTextEnd stops at the text. For "  Hi\n\nYo", paragraph 1 has text range
                // 2..4 and "Yo" becomes paragraph 2.
                paragraphs.add(Paragraph(index, paragraphStart, result.length, paragraphTextStart, paragraphTextEnd))
                index++
            }
            start = end + 1
        }
        return result
    }

    /**
     * Whitespace test used for trimming.
     */
    private fun isBlank(c: Char): Boolean = Character.isWhitespace(c) || c == '\u3000' || c == '\u00A0'

    /**
     * 把一章分成页：标题与正文的行按正文区的高度依次放入各页；第一章可有书名页，未购买的付费章
     * 只留第一页并加购买页
     */
    private fun layoutPages(chapterLayout: ChapterLayout): MutableList<TxtPage> {
        val chapter = chapterLayout.chapter
        val pages = ArrayList<TxtPage>()
        if (chapter.chapterIndex == 1 && mCpEntity != null) {
            val group = AdViewGroup.obtain(disPlayParams.displayHeight, 0)
            group.loadAd = HeadpageAdCallback(this, chapter, group)
            addPage(pages, chapter, adView = group, contentType = TxtPage.CONTENT_TYPE_TITLE)
        }
        // Index of the first text page, used when an unpaid chapter is cut down.
        val firstContentPage = pages.size

        val textsViewList = ArrayList<(TxtPage) -> Texts>()
        val textList = ArrayList<CharSequence>()
        val contentHeight = disPlayParams.contentHeight
        // Height already used on the page being filled, measured from the top of the content area.
        var y = 0

        val titleTexts = chapterLayout.titleLayoutNet
        val title = chapterLayout.title
        val blocks = ArrayList<Block>()
        if (titleTexts != null && title != null) {
            // The title is paragraph 0; its text range ends at the chapter title's length when
            // there is one.
            blocks.add(Block(titleTexts, title, titleTextSize, true, listOf(Paragraph(0, 0, title.length, 0, chapter.title?.length ?: title.length))))
        }
        blocks.add(Block(chapterLayout.contentLayoutNet, chapterLayout.content, contentTextSize, false, chapterLayout.paragraphs))

        for (block in blocks) {
            // A block without a layout adds no lines.
            val layout = block.texts.layout ?: continue
            // Each piece on a page also takes the Texts' top and bottom padding.
            val padding = block.texts.paddingTop + block.texts.paddingBottom
            for (paragraph in block.paragraphs) {
                paragraph.paragraphLnStart = layout.getLineForOffset(paragraph.start)
                // Line ranges have an exclusive end; max keeps an empty paragraph at one line.
                paragraph.paragraphLnEnd = layout.getLineForOffset(max(paragraph.end - 1, paragraph.start)) + 1
            }
            var line = 0
            while (line < layout.lineCount) {
                var end = line
                // Takes lines while the piece plus padding fits the room left. With 50 px lines,
                // padding 30, contentHeight 1000 and y 0: 50k + 30 ≤ 1000 gives 19 lines.
                while (end < layout.lineCount &&
                    layout.getLineBottom(end) - layout.getLineTop(line) + padding <= contentHeight - y
                ) {
                    end++
                }
                if (end == line) {
                    // Once the line taller than the page is placed, y is past the height and the
                    // page closes below.
                    if (y == 0) {
                        // A line taller than the page still gets a page of its own.
                        end = line + 1
                    } else {
                        // Nothing fits in the room left, so the page is closed and the same line
                        // retried on a new page.
                        addPage(pages, chapter, textsViewList, textList, contentType = TxtPage.CONTENT_TYPE_COMMON)
                        y = 0
                        continue
                    }
                }
                val start = layout.getLineStart(line)
                var stop = layout.getLineEnd(end - 1)
                // A piece does not keep the paragraph break it ends on.
                if (stop > start && block.text[stop - 1] == '\n') {
                    stop--
                }
                val piece = block.text.subSequence(start, stop)
                val pieceHeight = layout.getLineBottom(end - 1) - layout.getLineTop(line)
                // Paragraphs overlapping the piece are clipped and shifted to piece offsets:
                // paragraph 100..300 in piece 250..500 becomes 0..50.
                val pieceParagraphs = block.paragraphs.mapNotNull { p ->
                    if (p.end <= start || p.start >= stop) null
                    else Paragraph(
                        p.index,
                        max(p.start, start) - start,
                        min(p.end, stop) - start,
                        p.trimStart.coerceIn(start, stop) - start,
                        p.trimEnd.coerceIn(start, stop) - start
                    )
                }
                textList.add(piece)
                // The Texts is created only when the page is shown; only its measurements and
                // position are fixed now.
                textsViewList.add(pieceFactory(chapter, block, piece, pieceHeight, disPlayParams.contentTopEdge + y, pieceParagraphs))
                // The next piece on the same page starts below this one and its padding.
                y += pieceHeight + padding
                line = end
                // Lines still left mean the page is full. A block that ends exactly here leaves
                // the page open, so the body continues below the title.
                if (line < layout.lineCount) {
                    addPage(pages, chapter, textsViewList, textList, contentType = TxtPage.CONTENT_TYPE_COMMON)
                    y = 0
                }
            }
            // The measuring Texts is released once sliced; pages build their own through
            // pieceFactory.
            block.texts.recycle()
        }
        // The last, partly filled page.
        if (textList.isNotEmpty()) {
            addPage(pages, chapter, textsViewList, textList, contentType = TxtPage.CONTENT_TYPE_COMMON)
        }

        // An unpaid chapter keeps only its first text page, plus the title page if present. That
        // page's nextPage is cleared and a purchase page follows.
        if (isUnpaidChapter(chapter) && pages.size > firstContentPage) {
            while (pages.size > firstContentPage + 1) {
                pages.removeAt(pages.size - 1)
            }
            pages.last().nextPage = null
            addPage(pages, chapter, adView = createPurchasePage(chapter), contentType = TxtPage.CONTENT_TYPE_VIP_TIP)
        }
        return pages
    }

    /**
     * One laid-out text (title or body) with its font size, title flag and paragraph ranges.
     */
    private class Block(
        val texts: Texts,
        val text: CharSequence,
        val textSize: Float,
        val isTitle: Boolean,
        val paragraphs: List<Paragraph>
    )

    /**
     * 页显示时才创建的 Texts，与 createLayoutTextView 的排版参数相同
     */
    private fun pieceFactory(
        chapter: TxtChapter,
        block: Block,
        piece: CharSequence,
        pieceHeight: Int,
        top: Int,
        paragraphs: List<Paragraph>
    ): (TxtPage) -> Texts = {
        val style = pageStyle
        // TextPageView places a piece at topMargin / 4 * 3, so the margin is kept at 4/3 of the
        // offset wanted on the page.
        Texts.obtain(context, pieceHeight, top / 3 * 4, style).apply {
            // With top 301, integer division gives 301 / 3 * 4 = 400 and 400 / 4 * 3 = 300, so a
            // piece can sit up to 2 px higher than planned.
            includeFontPadding = false
            setLineSpacing(disPlayParams.lineSpacingExtra, disPlayParams.lineSpacingMultiplier)
            setPadding(disPlayParams.contentLeftEdge, 15, disPlayParams.contentLeftEdge, 15)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, block.textSize)
            setTextColor(if (block.isTitle) style.titleTextColor else style.contentTextColor)
            setText(SpannableStringBuilder(piece), TextView.BufferType.SPANNABLE)
            setParagraphIndex(paragraphs)
            // The paragraph offsets come from layoutPages relative to the piece, which is why the
            // piece's own text is passed.
            setOnCommentListener { paragraph -> showCommentInput(chapter, paragraph, text) }
        }
    }

    /**
     * 打开评论输入框，评论所在段落；段落已有评论时打开该段的段评列表
     */
    private fun showCommentInput(chapter: TxtChapter, paragraph: Paragraph, text: CharSequence) {
        // The range is clamped to the piece, since a paragraph may continue on another page.
        val start = paragraph.trimStart.coerceIn(0, text.length)
        val end = paragraph.trimEnd.coerceIn(start, text.length)
        val paragraphText = text.subSequence(start, end).toString()
        // The number of comments cached for this paragraph, 0 when none are known.
        val count = SettingManager.getInstance().getBookChapterComment(chapter.bookId, chapter.content_id)
            ?.firstOrNull { it.paragraphIndex == paragraph.index }?.totalNum ?: 0
        if (count > 0) {
            BookReaderCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(BookReaderCommentFragment.BOOK_ID, chapter.bookId)
                    putString(BookReaderCommentFragment.CONTENT_ID, chapter.content_id)
                    putString(BookReaderCommentFragment.PARAGRAPH, paragraphText)
                    putString(BookReaderCommentFragment.PARAGRAPH_INDEX, paragraph.index.toString())
                    putString(BookReaderCommentFragment.TOTAL_NUM, count.toString())
                }
            }.show((context as FragmentActivity).supportFragmentManager, "paragraph_comment")
            return
        }
        val commentBean = BookCommentBean().apply {
            book_id = chapter.bookId
            comment_type = "1"
            content_id = chapter.content_id
            this.paragraph = paragraphText
            paragraphIndex = paragraph.index
        }
        // After closeBook the input is null and nothing opens.
        commentInput?.invoke()?.show(Pop.Data(commentBean.id, commentBean.nickname, paragraphText, commentBean))
    }

    /**
     * 付费章节且未购买（SettingManager 中 isFree 为 0、isBuy 为 0）
     */
    private fun isUnpaidChapter(chapter: TxtChapter): Boolean {
        // A content id that is not a number counts as not unpaid, so the chapter keeps all its
        // pages.
        val contentId = chapter.content_id?.trim()?.toIntOrNull() ?: return false
        val settingManager = SettingManager.getInstance()
        // Both values must be exactly 0.
        return settingManager.getIsFree(mBookId, contentId) == 0 &&
            settingManager.getIsBuy(mBookId, contentId, -1) == 0
    }

    /**
     * 购买页：价格与余额，购买本章或全部章节
     */
    private fun createPurchasePage(chapter: TxtChapter): AdViewGroup {
        // Sized to the content area and placed at its top, unlike the full-height title page.
        val group = AdViewGroup.obtain(disPlayParams.contentHeight, disPlayParams.contentTopEdge)
        // The view is built only when the group loads, and it reads the prices and balances at
        // that moment.
        group.loadAd = { view, listener ->
            val contentId = chapter.content_id?.trim()?.toIntOrNull() ?: 0
            val settingManager = SettingManager.getInstance()
            val purchase = PurchaseSectionView(context)
            purchase.setData(
                settingManager.getTotalPrice(mBookId, contentId),
                settingManager.getPrice(mBookId, contentId),
                settingManager.archBalance,
                settingManager.coinBalance
            )
            purchase.buyChapterInterface = object : PurchaseSectionView.BuyChapterInterface {
                override fun buyAllChapter(isAutoSubscribe: Boolean) {
                    // Both buttons go to the listener with the chapter's content id, 0 if it is
                    // not a number.
                    onPageChangeListener?.buyAllChapter(contentId, chapter.chapterIndex, isAutoSubscribe)
                }

                override fun buyThisChapter(isAutoSubscribe: Boolean) {
                    onPageChangeListener?.buyThisChapter(contentId, chapter.chapterIndex, isAutoSubscribe)
                }
            }
            view.addView(purchase, MATCH_PARENT, WRAP_CONTENT)
            listener.onAdLoadSucceeded(view)
        }
        return group
    }

    override fun toString(): String {
        return "PageLoader(mBookId=$mBookId, chapterPos=$chapterPos, pageStatus=$pageStatus, mChapterCount=$mChapterCount, curPage=$mCurPage)"
    }

    /**
     * 页面变化监听
     */
    interface OnPageChangeListener {
        /**
         * 当前章节改变（pos 从 1 开始）
         */
        fun onChapterChange(pos: Int)

        /**
         * 显示了当前章的第 pos 页
         */
        fun onPageChange(pos: Int, fromUserFlipPage: Boolean)

        /**
         * 最后一章最后一页再往后翻
         */
        fun onNoNext()

        /**
         * 第一章第一页再往前翻
         */
        fun onNoPrev()

        /**
         * 当前章节的页数
         */
        fun onPageCountChange(count: Int, fromUserFlipPage: Boolean)

        /**
         * 需要第 chapter 章的正文（取得后调用 skipToChapter(chapter, true)）
         */
        fun requestChapter(chapter: Int, isCurrentChapter: Boolean)

        /**
         * 显示了 txtPage
         */
        fun onShowPage(txtPage: TxtPage)

        /**
         * From the purchase page; contentId is 0 when the chapter's content id is not a number.
         */
        fun buyThisChapter(contentId: Int, chapterIndex: Int, isAutoSubscribe: Boolean)

        fun buyAllChapter(contentId: Int, chapterIndex: Int, isAutoSubscribe: Boolean)

        /**
         * Forwarded from a paragraph badge through duanReviewListener.
         */
        fun firstCommont(bookDuanReviewRequestBean: BookDuanReviewRequestBean, chapterIndex: Int)
    }
}
