/*
 * Shows a screen that pages through recommended books and previews a chapter of the one selected.
 * onCreate reads the source book id, wires the buttons and the scroll fade, then asks
 * FileImportHelper for recommendations. onResponse fills the pager adapter and selects page 0.
 * Each page selection updates the header, sets currentBook and asks the presenter for chapter
 * content, which showContent caches and reformats into indented paragraphs. Shelf state is held
 * both in SettingManager and in each BookInfo's join_bookcase. ShelfEvent messages, received over
 * EventBus between onCreate and onDestroy, keep the two in step.
 */
package com.jaltevan.orangecat.ui.readercore

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jaltevan.model.libraries.BookInfo
import com.jaltevan.model.libraries.bookdetails.ReadeBookBean
import com.jaltevan.orangecat.MainActivity
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReadMikeRequestBean
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderCoreChapterContentRequest
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr
import com.jaltevan.orangecat.commonlib.utils.DisplayUtils
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseMVPActivity
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ShelfEvent
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.dialog.ReadPhoneStateDialogUtil
import com.jaltevan.orangecat.ui.readercore.imageloader.GlideImageLoader
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.persistence.ChapterCacheManager
import com.jaltevan.orangecat.ui.readercore.presenter.ReadContract
import com.jaltevan.orangecat.ui.readercore.presenter.ReadPresenter
import com.jaltevan.orangecat.ui.readercore.style.PageStyles
import com.jaltevan.orangecat.ui.shelf.helper.FileImportHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the FileImportHelper callback for the recommendation list through onResponse, and as the
 * presenter's view through showContent. Views are looked up by id each time they are used rather
 * than held in fields.
 */
class PrivateRecommendationActivity : BaseMVPActivity<ReadContract.Presenter>(), INetCommCallback<Any?>,
    ReadContract.View {
    /**
     * Created in onCreate. Its data list is the one list of recommended books that onPageSelect,
     * the shelf events and the other_book button read.
     */
    private var adapter: Adapter? = null
    /**
     * Set in onPause and cleared in onResume, so onResume's branch runs only after the screen has
     * been paused.
     */
    private var report = false
    /**
     * Id from the starting intent and the book the recommendations are requested for. onCreate
     * finishes the activity when it is absent.
     */
    private var bookId: String? = null
    private var lastPos = -1
    /**
     * Book on the selected page, set by onPageSelect. The read and header click handlers do
     * nothing while it is null.
     */
    private var currentBook: BookInfo? = null
    private val chapterDisposable: AtomicReference<Disposable?> = AtomicReference()

    /**
     * Closes one ReaderBookActivity and one BookDetailsActivity if ActivityMgr tracks them, then
     * finishes this screen.
     */
    private fun backToHomeActivity() {
        if (ActivityMgr.getInstance().existActivity(ReaderBookActivity::class.java)) {
            ActivityMgr.getInstance().finishOneActivity(ReaderBookActivity::class.java)
        }
        if (ActivityMgr.getInstance().existActivity(BookDetailsActivity::class.java)) {
            ActivityMgr.getInstance().finishOneActivity(BookDetailsActivity::class.java)
        }
        finish()
    }

    /**
     * Reads shelf membership from SettingManager. A null id counts as not shelved.
     */
    private fun inShelf(bookId: String?): Boolean {
        val settingManager = SettingManager.getInstance()
        if (bookId != null) {
            return settingManager.isInShelf(bookId)
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun initBookList() {
        // Requests recommendations for bookId with a page size of five. Passing this as the
        // callback routes the list to onResponse and failures to onError.
        val requestBean = ReadMikeRequestBean()
        requestBean.book_id = bookId
        requestBean.pageSize = "5"
        FileImportHelper.getLastChapterBookRecommend(this, requestBean, this)
    }

    /**
     * Makes the book at position current. It returns without any change when the position is out
     * of range or the item is not a BookInfo. The last position gets the label that other_book's
     * handler treats as leaving for the main screen: with 5 books, position 4 gets it and
     * positions 0 to 3 get the switch label.
     */
    private fun onPageSelect(position: Int) {
        val bookInfo = adapter?.data?.getOrNull(position) as? BookInfo ?: return
        if (position == adapter?.data?.size?.minus(1)) {
            findViewById<TextView>(R.id.other_book).text = "前往书馆"
        } else {
            findViewById<TextView>(R.id.other_book).text = "换一本"
        }
        DisplayUtils.visible(findViewById(R.id.book_info))
        DisplayUtils.visible(findViewById(R.id.chapter_title), findViewById(R.id.chapter_content), findViewById(R.id.read_book))
        currentBook = bookInfo
        if (position != lastPos) {
            lastPos = position
        }
        findViewById<TextView>(R.id.book_title_1).text = bookInfo.bookTitle
        GlideImageLoader.load(bookInfo.coverUrl, findViewById(R.id.book_cover_1))
        // The header label comes from SettingManager, not from the item's join_bookcase;
        // onResponse and handleShelfEvent keep the two in agreement.
        if (inShelf(bookInfo.bookId.toString())) {
            findViewById<TextView>(R.id.add_book_shelf).text = "已加入书架"
        } else
            findViewById<TextView>(R.id.add_book_shelf).text = "加入书架"
        // Each selection requests a fresh preview, and showContent replaces the chapter title and
        // text when it arrives.
        getChapterContent(bookInfo.bookId.toString())
    }

    /**
     * Used both by the header card and by every pager page.
     */
    private fun toBookDetailActivity(bookId: String) {
        startActivity(
            Intent(this, BookDetailsActivity::class.java)
                .putExtra("bookId", bookId)
                .putExtra("from_type", "16")
        )
    }

    /**
     * Sends the request through the presenter; showContent is this view's handler for chapter
     * results. Nothing is sent while mPresenter is null.
     */
    fun getChapterContent(bookId: String) {
        val request = ReaderCoreChapterContentRequest()
        request.book_id = bookId
        mPresenter?.getChapterContent(request)
    }

    /**
     * Runs on the main thread, so views and the adapter are touched directly. Code 9 records the
     * book as shelved and code 11 as removed, both in SettingManager and in every matching
     * BookInfo. The header label is then recomputed. notifyDataSetChanged rebuilds all pages
     * because getItemPosition returns POSITION_NONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShelfEvent(event: ShelfEvent) {
        when (event.code) {
            9 -> {
                val bookInfo = event.obj as? BookInfo ?: return
                SettingManager.getInstance().setInShelf(bookInfo.book_id, true)
                if (inShelf(bookInfo.book_id)) {
                    findViewById<TextView>(R.id.add_book_shelf).text = "已加入书架"
                } else
                    findViewById<TextView>(R.id.add_book_shelf).text = "加入书架"
                adapter?.run {
                    data.forEach {
                        // Ids are compared as strings because bookId is converted with toString
                        // while the event's BookInfo supplies book_id.
                        if (it is BookInfo && it.bookId.toString() == bookInfo.book_id) {
                            it.join_bookcase = true
                        }
                    }
                    notifyDataSetChanged()
                }
            }

            11 -> {
                val bookInfo = event.obj as? BookInfo ?: return
                SettingManager.getInstance().setInShelf(bookInfo.book_id, false)
                if (inShelf(bookInfo.book_id)) {
                    findViewById<TextView>(R.id.add_book_shelf).text = "已加入书架"
                } else
                    findViewById<TextView>(R.id.add_book_shelf).text = "加入书架"
                adapter?.run {
                    data.forEach {
                        if (it is BookInfo && it.bookId.toString() == bookInfo.book_id) {
                            it.join_bookcase = false
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.0f)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
        bookId = intent.getStringExtra("bookId")
        // Without a book id the screen closes before any listener, adapter or EventBus
        // registration is set up.
        if (null == bookId) {
            finish()
            return
        }
        findViewById<TextView>(R.id.book_city_more).text = "发现更多热门好书"
        // The stored attribute is split on '#' and only its first field is read. "1" selects the
        // first heading text and any other value the second. An empty or missing attribute leaves
        // the layout's heading unchanged.
        val bookAttribute = MMKVDefaultManager.getInstance().getBookAttribute(bookId)
        if (!TextUtils.isEmpty(bookAttribute)) {
            val split = bookAttribute!!.split("#")
            if (TextUtils.equals("1", split.first())) {
                findViewById<TextView>(R.id.title_h)?.text = "全书完"
            } else {
                findViewById<TextView>(R.id.title_h)?.text = "未完待续"
            }
        }
        findViewById<TextView>(R.id.book_city_more).setOnClickListener {
            MainActivity.setNewIntent(this, 1)
        }
        findViewById<ImageView>(R.id.back_recommend).setOnClickListener {
            backToHomeActivity()
        }
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            backToHomeActivity()
        }
        // Advances the pager with modulo wrap: with 5 books at item 2, the next item is 3. When
        // the label is the last-page text set by onPageSelect, it opens the main screen and closes
        // this one instead. The scroll view is first reset to the top so the next preview starts
        // at its beginning.
        findViewById<TextView>(R.id.other_book).setOnClickListener {
            val size = adapter?.count!!
            if (size <= 0) {
                return@setOnClickListener
            }
            findViewById<NestedScrollView>(R.id.nested_scroll).scrollTo(0, 0)
            val switchBook = findViewById<TextView>(R.id.other_book).text == "前往书馆"
            if (switchBook) {
                MainActivity.setNewIntent(this, 1)
                backToHomeActivity()
            } else {
                findViewById<ViewPager>(R.id.viewpager).currentItem = (findViewById<ViewPager>(R.id.viewpager).currentItem + 1) % adapter!!.count
            }
        }
        // Only adds books; a book already shelved is just logged. The join and the label change
        // happen in the callback handed to ReadPhoneStateDialogUtil, not directly here.
        findViewById<TextView>(R.id.add_book_shelf).setOnClickListener {
            val bookId = currentBook?.bookId.toString()
            if (!inShelf(bookId)) {
                LogUtils.logd("未加入 添加书籍到")
                ReadPhoneStateDialogUtil(this, {
                    FileImportHelper.joinInShelf(bookId, currentBook?.bookTitle, mPresenter as ReadPresenter)
                    findViewById<TextView>(R.id.add_book_shelf).text = "已加入书架"
                }).checkReadPhoneStatePermission()
            } else {
                LogUtils.logd("已加入 删除书籍")
            }
        }
        // Both values are pixels. The alpha stays 0 until scrollY passes the pixels for 247dp,
        // then rises linearly to 1 at 357dp. At density 1, scrollY 302 gives (302 - 247) / 110 =
        // 0.5.
        val maxTitleAlphaScroll = DisplayUtils.dpToPx(357f)
        val totalH = DisplayUtils.dpToPx(110f)
        // The book info bar fades in over the last totalH pixels before maxTitleAlphaScroll
        findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            findViewById<ConstraintLayout>(R.id.book_info).alpha =
                max(abs(scrollY) - (maxTitleAlphaScroll - totalH), 0f) / totalH
            // The card takes clicks only once it is more than half opaque, which is past scrollY
            // 302 in the example above.
            findViewById<ConstraintLayout>(R.id.book_info).isClickable = findViewById<ConstraintLayout>(R.id.book_info).alpha > 0.5f
        }
        // Starts the reader for currentBook and finishes this screen. Like backToHomeActivity, it
        // first closes tracked reader and details activities.
        findViewById<TextView>(R.id.read_book).setOnClickListener {
            currentBook?.let { book ->
                if (ActivityMgr.getInstance().existActivity(ReaderBookActivity::class.java)) {
                    ActivityMgr.getInstance().finishOneActivity(ReaderBookActivity::class.java)
                }
                if (ActivityMgr.getInstance().existActivity(BookDetailsActivity::class.java)) {
                    ActivityMgr.getInstance().finishOneActivity(BookDetailsActivity::class.java)
                }
                // The report bean copies author, category and title fields, skipping empty strings
                // so the bean keeps its own values for those fields.
                val beanReportBean = ReadeBookBean()
                if (!TextUtils.isEmpty(book.authorName)) {
                    beanReportBean.authorName = book.authorName
                }
                beanReportBean.authorId = book.userId.toString() + ""
                if (!TextUtils.isEmpty(book.category_id_1_info?.name)) {
                    beanReportBean.category_name_1 = book.category_id_1_info?.name
                }
                book.category_id_1_info?.categoryId?.let { beanReportBean.category_id_1 = it }
                if (!TextUtils.isEmpty(book.category_id_2_info?.name)) {
                    beanReportBean.category_name_2 = book.category_id_2_info?.name
                }
                book.category_id_2_info?.categoryId?.let { beanReportBean.category_id_2 = it }
                if (!TextUtils.isEmpty(book.bookTitle)) {
                    beanReportBean.bookName = book.bookTitle
                }
                val intent = Intent(this@PrivateRecommendationActivity, ReaderBookActivity::class.java)
                intent.putExtra("book_id", book.bookId.toString())
                intent.putExtra("book_title", book.bookTitle)
                // canScrollVertically(1) is false once the preview is scrolled to its end. The
                // reader then opens with order "2" at the sort 2 entry, which showContent fills
                // from next_chapter. Otherwise it uses the sort 1 entry with order "1". A missing
                // entry sends a null content_id.
                if (!findViewById<NestedScrollView>(R.id.nested_scroll).canScrollVertically(1)) {
                    //下一章
                    val nextSimpleInfo =
                        SettingManager.getInstance().getSimpleChapterInfo(book.bookId.toString(), 2)
                    intent.putExtra("content_id", nextSimpleInfo?.contentId)
                    intent.putExtra("order", "2")
                } else {
                    val preSimpleInfo =
                        SettingManager.getInstance().getSimpleChapterInfo(book.bookId.toString(), 1)
                    intent.putExtra("content_id", preSimpleInfo?.contentId)
                    intent.putExtra("order", "1")
                }
                intent.putExtra("from_type", "PrivateRecommendActivity")
                intent.putExtra("position", 19)
                intent.putExtra("auto_ai_listen", "")
                intent.putExtra("auto_read_book", "false")
                intent.putExtra("read_book_report_bean", beanReportBean)
                startActivity(intent)
                this@PrivateRecommendationActivity.finish()
            }
        }
        findViewById<ConstraintLayout>(R.id.book_info).setOnClickListener {
            currentBook?.let {
                toBookDetailActivity(it.bookId.toString())
            }
        }
        // Starts unclickable to match the card's alpha of 0 before any scrolling.
        findViewById<ConstraintLayout>(R.id.book_info).isClickable = false
        // The details and shelf checks are passed as function references. mPresenter must already
        // be set at this point, or the non-null assertion throws.
        adapter = Adapter(
            this,
            ::toBookDetailActivity,
            ::inShelf,
            mPresenter!!,
        )
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageSelect(position)
            }
        })
        // The list request is sent before EventBus registration, so shelf events posted in between
        // are not received.
        initBookList()
        EventBus.getDefault().register(this)
        val pageStyle = PageStyles.getCurrentPageStyle()
        // A dark style swaps the back icon and recolors texts with the style's content color. A
        // light style keeps the layout's colors.
        if (pageStyle.isDarkTheme) {
            findViewById<ImageView>(R.id.back_recommend).setImageResource(R.drawable.main_white_back_icon)
            findViewById<TextView>(R.id.book_city_more).setTextColor(pageStyle.contentTextColor)
            findViewById<TextView>(R.id.recommend_title).setTextColor(pageStyle.contentTextColor)
            findViewById<TextView>(R.id.chapter_title).setTextColor(pageStyle.contentTextColor)
            findViewById<TextView>(R.id.chapter_content).setTextColor(pageStyle.contentTextColor)
            pageStyle.setBackground(findViewById(R.id.recommend_bg))
            findViewById<TextView>(R.id.title_h).setTextColor(pageStyle.contentTextColor)
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        report = true
    }

    override fun getContentId(): Int {
        return R.layout.activity_private_recommendation
    }

    override fun onError(code: Int, errDesc: String?) {

    }

    override fun onResponse(t: Any?) {
        // The result is cast unchecked to a list of BookInfo. Each book's join_bookcase is copied
        // into SettingManager first so that inShelf agrees with the list.
        val books = t as List<BookInfo>
        books.forEach {
            SettingManager.getInstance().setInShelf(
                it.bookId.toString(),
                it.join_bookcase
            )
        }
        // Replaces the whole list; POSITION_NONE makes the pager rebuild every page.
        adapter?.data?.clear()
        adapter?.data?.addAll(books)
        adapter?.notifyDataSetChanged()
        // Called directly because the pager fires no page-change event for the page it already
        // shows, so the first book would otherwise never be made current.
        onPageSelect(0)
    }

    override fun onResume() {
        super.onResume()
        if (report) {
            report = false
            (adapter?.data?.getOrNull(findViewById<ViewPager>(R.id.viewpager).currentItem) is BookInfo).let {
            }
        }
    }

    override fun bindPresenter(): ReadContract.Presenter {
        return ReadPresenter("1", mLifeCyclerSubject)
    }

    /**
     * Stores next_chapter's id under sort 2 for the read button and caches this chapter's text
     * under index 1, then rebuilds the text as indented paragraphs. chapterContent and
     * book_info.chapterCount must be non-null, or the assertion throws.
     */
    override fun showContent(result: BaseResult<ChapterContentBean>?) {
        val chapterContent = result?.data()
        val simpleBean = SimpleChapterBean()
        simpleBean.bookId = chapterContent?.bookId.toString()
        simpleBean.sort = 2
        simpleBean.bookTitle = chapterContent?.book_info?.bookTitle
        simpleBean.title = chapterContent?.next_chapter?.title
        simpleBean.chapterCount = chapterContent?.book_info?.chapterCount!!
        simpleBean.contentId = chapterContent.next_chapter?.contentId.toString()
        SettingManager.getInstance().saveSimpleChapterInfo(simpleBean.bookId, simpleBean.sort, simpleBean)
        ChapterCacheManager.getInstance().saveChapterFile(chapterContent.bookId.toString(), 1, chapterContent.content)
        chapterContent.content?.let {
            // Newlines become <br/> so that Html.fromHtml turns them back into line breaks while
            // it decodes tags and entities.
            val replaceBrStr = it.replace("\n", "<br/>")
            val text = Html.fromHtml(replaceBrStr)
            val spannableStringBuilder = SpannableStringBuilder(text)
            val tempList: MutableList<CharSequence> = ArrayList()
            val p = Pattern.compile("\n+")
            val m = p.matcher(spannableStringBuilder)
            var lastEnd = 0
            while (m.find()) {
                val subSequence: CharSequence = spannableStringBuilder.subSequence(lastEnd, m.start())
                val subSequenceTrim = subSequence.trim()
                if (!subSequenceTrim.isBlank()) {
                    tempList.add("　　$subSequenceTrim")
                }
                lastEnd = m.end()
            }
            // Text after the last newline run is never matched by the loop, so it is added here.
            if (lastEnd < spannableStringBuilder.length) {
                val subSequence: CharSequence = spannableStringBuilder.subSequence(lastEnd, spannableStringBuilder.length)
                val subSequenceTrim = subSequence.trim()
                if (!subSequenceTrim.isBlank()) {
                    tempList.add("　　$subSequenceTrim")
                }
            }
            // The builder is reused. appendLine goes only between entries, so the result has no
            // leading or trailing newline.
            spannableStringBuilder.clear()
            tempList.forEach { line ->
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.appendLine()
                }
                spannableStringBuilder.append(line)
            }
            findViewById<TextView>(R.id.chapter_title).text = chapterContent.title
            findViewById<TextView>(R.id.chapter_content).setText(spannableStringBuilder, TextView.BufferType.NORMAL)
        }
    }

    override fun showError(contentId: String?, code: Int, desc: String?) {

    }

    /**
     * Each page shows one BookInfo from data, which the activity fills in onResponse. The page
     * view itself serves as the key object, and every page is recreated on notifyDataSetChanged.
     */
    class Adapter(
        val activity: PrivateRecommendationActivity,
        val toBookDetail: (bookId: String) -> Unit,
        val inShelf: (bookId: String) -> Boolean,
        val readPresenter: ReadContract.Presenter,
    ) : PagerAdapter() {
        /**
         * Items must be BookInfo; instantiateItem throws IllegalStateException for anything else.
         */
        val data = mutableListOf<Any>()

        override fun getCount(): Int {
            return data.size
        }

        /**
         * Marks every page as changed, so notifyDataSetChanged destroys and re-creates all pages
         * and their shelf labels pick up join_bookcase changes.
         */
        override fun getItemPosition(any: Any): Int {
            return POSITION_NONE
        }

        /**
         * Matches because instantiateItem returns the page view as its key.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val bookInfo = data[position]
            // Besides the check, this expression smart-casts bookInfo to BookInfo for the rest of
            // the method.
            bookInfo is BookInfo || throw IllegalStateException()
            val root = LayoutInflater.from(container.context)
                .inflate(R.layout.layout_book_reader_private_recommended, container, false)
            // The adapter must add the page to the container itself; destroyItem removes the same
            // view.
            container.addView(root)
            if (PageStyles.getCurrentPageStyle().isDarkTheme) {
                root.findViewById<ConstraintLayout>(R.id.child_root)!!.setBackgroundResource(R.drawable.shape_drag_default)
                root.findViewById<TextView>(R.id.book_title)!!.setTextColor(Color.WHITE)
                root.findViewById<TextView>(R.id.book_desc)!!.setTextColor(Color.WHITE)
                root.findViewById<TextView>(R.id.book_author)!!.setTextColor(Color.WHITE)
                root.findViewById<TextView>(R.id.book_class)!!.setTextColor(Color.WHITE)
                root.findViewById<TextView>(R.id.writing_process)!!.setTextColor(Color.WHITE)
            }
            root.setOnClickListener {
                toBookDetail(bookInfo.bookId.toString())
            }
            root.findViewById<TextView>(R.id.book_title)!!.text = bookInfo.bookTitle
            root.findViewById<TextView>(R.id.book_desc)!!.text = Html.fromHtml(bookInfo.bookIntro)
            root.findViewById<TextView>(R.id.book_author)!!.text = bookInfo.authorName + " 著"
            GlideImageLoader.load(bookInfo.coverUrl, root.findViewById(R.id.book_cover))
            // A writingProcess of 0 gets the first label; any other value gets the second.
            root.findViewById<TextView>(R.id.writing_process)!!.text = if (bookInfo.writingProcess == 0) "连载" else "完结"
            // This is a plain let, not ?.let, so it also runs for a null name, clearing the text
            // and hiding the category view.
            bookInfo.category_id_2_info?.name.let {
                root.findViewById<TextView>(R.id.book_class)!!.text = it
                if (it.isNullOrBlank()) {
                    DisplayUtils.gone(root.findViewById(R.id.book_class))
                } else {
                    DisplayUtils.visible(root.findViewById(R.id.book_class))
                }
            }
            if (bookInfo.join_bookcase) {
                root.findViewById<TextView>(R.id.add_shelf)!!.text = "已加入书架"
            } else
                root.findViewById<TextView>(R.id.add_shelf)!!.text = "加入书架"
            // Checks live shelf state through inShelf rather than join_bookcase. After joining it
            // sets join_bookcase, but this page's label only changes when the page is rebuilt.
            root.findViewById<TextView>(R.id.add_shelf)!!.setOnClickListener {
                if (!inShelf(bookInfo.bookId.toString())) {
                    LogUtils.logd("未加入 添加书籍到")
                    ReadPhoneStateDialogUtil(activity, {
                        FileImportHelper.joinInShelf(bookInfo.bookId.toString(), bookInfo.bookTitle, readPresenter as ReadPresenter)
                        bookInfo.join_bookcase = true
                    }).checkReadPhoneStatePermission()
                } else {
                    LogUtils.logd("已加入 删除书籍")
                }
            }
            return root
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }
}

/**
 * Top-level constant whose value is its own name.
 */
const val ITEM_TYPE_AUDIO = "ITEM_TYPE_AUDIO"
