/*
 * Shows a reader menu with two pages in a ViewPager: a chapter list and a bookmark list. Both are
 * colored from the current PageStyle, and their data comes from a CallBack that is either set
 * directly or taken from the host context. onViewCreated wires the two tab labels to the pager and
 * applies the style. updateViews builds the ChapterList and BookMark views and installs the pager
 * adapter. When the fragment becomes visible, setUserVisibleHint re-marks the current chapter and
 * reloads both lists.
 */
package com.jaltevan.orangecat.ui.readercore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView
import com.jaltevan.orangecat.ui.readercore.adapter.BookmarkAdapter
import com.jaltevan.orangecat.ui.readercore.adapter.ChapterListAdapter2
import com.jaltevan.orangecat.ui.readercore.base.BaseFragment
import com.jaltevan.orangecat.ui.readercore.bean.BookRecordBean
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import com.jaltevan.orangecat.ui.readercore.style.PageStyle
import com.jaltevan.orangecat.ui.readercore.style.PageStyles
import com.jaltevan.orangecat.ui.readercore.utils.launch
import com.jaltevan.orangecat.ui.readercore.utils.withMain
import kotlin.math.max

class LocalBookReaderMenuFragment : BaseFragment() {
    /**
     * Both pages are lateinit and only created in updateViews, so refreshStyle and
     * setUserVisibleHint check isInitialized before touching them.
     */
    private lateinit var chapterList: ChapterList
    private lateinit var bookMark: BookMark

    /**
     * skipToChapter receives a chapter's sort value, not its list index. getChapterList is suspend
     * and is called inside a launched coroutine. Every refresh path ignores an empty book id.
     */
    interface CallBack {
        fun skipToChapter(position: Int)
        suspend fun getChapterList(): List<SimpleChapterBean>
        fun skipToMark(mark: com.jaltevan.orangecat.ui.readercore.bean.BookMark)
        fun getBookId(): String
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.readercore_book_reader_menu_fragment, container, false)
    }

    /**
     * Re-reads the current page style into mPageStyle before repainting. A null style gives color
     * 0. The list tab gets the title color and the mark tab the tip color, which matches page 0
     * being selected.
     */
    fun refreshStyle() {
        mPageStyle = PageStyles.getCurrentPageStyle()
        requireView().findViewById<ConstraintLayout>(R.id.root_container)!!
            .setBackgroundColor(mPageStyle?.backgroundColor ?: 0)
        requireView().findViewById<TextView>(R.id.list)!!.setTextColor(mPageStyle?.titleTextColor ?: 0)
        requireView().findViewById<TextView>(R.id.mark)!!.setTextColor(mPageStyle?.tipTextColor ?: 0)
        requireView().findViewById<View>(R.id.line)!!.setBackgroundColor(mPageStyle?.tipTextColor ?: 0)

        if (::chapterList.isInitialized) chapterList.refreshChapterStyle()
        if (::bookMark.isInitialized) bookMark.refreshMarkStyle()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // refreshCurOrder runs first, so the current-chapter mark updates even when refresh
        // decides not to reload the data.
        if (isVisibleToUser && ::chapterList.isInitialized) {
            chapterList.refreshCurOrder()
            chapterList.refresh()
        }
        if (isVisibleToUser && ::bookMark.isInitialized) bookMark.refresh()
    }

    /**
     * A callback set explicitly wins. Otherwise the host context is adopted and cached if it
     * implements CallBack. If neither exists, every callback?. call quietly does nothing.
     */
    var callback: CallBack? = null
        get() {
            if (field != null) return field
            if (context is CallBack) {
                field = context as CallBack
            }
            return field
        }

    inner class ChapterList @JvmOverloads constructor(
        ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : FrameLayout(ctx, attrs, defStyleAttr) {

        private var lastBookId: String? = null
        private val adapter: ChapterListAdapter2 = ChapterListAdapter2()
        /**
         * Tracks the current order of adapter.data. Toggling reverses the list in place rather
         * than sorting it, so the order stays correct only while the data starts out ascending.
         */
        private var ascending = true

        init {
            LayoutInflater.from(ctx).inflate(R.layout.readercore_layout_chapter_list, this)
            // Switching to descending scrolls to the top. Switching back to ascending re-scrolls
            // to the current chapter through refreshCurOrder.
            findViewById<TextView>(R.id.book_chapter_order_text)!!.setOnClickListener {
                if (ascending) {
                    // 切换为倒序
                    ascending = false
                    adapter?.data?.reverse()
                    adapter?.notifyDataSetChanged()
                    findViewById<RecyclerView>(R.id.chapterList)!!.scrollToPosition(0)
                } else {
                    // 切换为正序
                    ascending = true
                    adapter?.data?.reverse()
                    adapter?.notifyDataSetChanged()
                    refreshCurOrder()
                }
            }
            findViewById<RecyclerView>(R.id.chapterList)?.adapter = adapter
            adapter?.setOnClick {
                callback?.skipToChapter(it.sort)
            }
            findViewById<RecyclerView>(R.id.chapterList)?.layoutManager =
                LinearLayoutManager(ctx)
            // Style is applied before loading. It reads the fragment's mPageStyle, which stays
            // null until refreshStyle has run.
            refreshChapterStyle()
            refreshData()
        }

        @SuppressLint("SetTextI18n")
        private fun refreshBookStatus() {
            // The status text comes from isWritingProcess. The count is the stored chapter count,
            // which refreshData updates only after a successful load.
            callback?.getBookId()?.let { bookId ->
                if (bookId.isEmpty()) {
                    return
                }
                val settingManager = SettingManager.getInstance()
                val status =
                    if (settingManager.isWritingProcess(bookId)) "连载中" else "已完结"
                val count = settingManager.getChapterCount(bookId)
                findViewById<TextView>(R.id.book_status)?.text = "$status 共${count}章"
            }
        }

        /**
         * While the adapter is empty, empty status 1 is shown during loading. A success sets 4. A
         * failure sets 3 if nothing is loaded and 4 otherwise, keeping any earlier data.
         */
        private fun refreshData() {
            callback?.getBookId()?.let { bookId ->
                if (bookId.isEmpty()) {
                    return
                }
                refreshBookStatus()
                if (adapter.data.isEmpty()) {
                    findViewById<CustomEmptyView>(R.id.empty_layout)!!.setEmptyStatus(1)
                }
                launch("book_reader_menu_chapter_list") {
                    try {
                        // A null callback ends the coroutine with no view changes, which leaves
                        // status 1 showing.
                        val list = callback?.getChapterList() ?: return@launch
                        // The count is saved before the main-thread block, so the
                        // refreshBookStatus call inside it shows the new total.
                        SettingManager.getInstance().saveBookChapterCount(bookId, list.size)
                        withMain {
                            adapter.data.clear()
                            adapter.data.addAll(list)
                            adapter.notifyDataSetChanged()
                            // The fresh list replaces any reversed data, so the order flag is
                            // reset to ascending and the view is re-scrolled to the current
                            // chapter.
                            ascending = true
                            refreshCurOrder()
                            findViewById<CustomEmptyView>(R.id.empty_layout)?.setEmptyStatus(4)
                            refreshBookStatus()
                        }
                    } catch (e: Exception) {
                        withMain {
                            if (adapter.data.isEmpty()) {
                                findViewById<CustomEmptyView>(R.id.empty_layout)
                                    ?.setEmptyStatus(3)
                            } else {
                                findViewById<CustomEmptyView>(R.id.empty_layout)?.setEmptyStatus(4)
                            }
                            refreshBookStatus()
                        }
                    }
                }
            }
        }

        fun refresh() {
            callback?.getBookId()?.let { bookId ->
                if (bookId.isNotEmpty() && bookId != lastBookId) {
                    refreshData()
                }
            }
        }

        fun refreshChapterStyle() {
            findViewById<TextView>(R.id.book_status)!!.setTextColor(mPageStyle?.tipTextColor ?: 0)
            findViewById<TextView>(R.id.book_chapter_order_text)!!.setTextColor(mPageStyle?.tipTextColor ?: 0)
            // The adapter is redrawn in full so its rows pick up the new style.
            adapter.style = mPageStyle
            adapter.notifyDataSetChanged()
        }

        /**
         * 标记当前阅读章节并滚动到该章节
         */
        fun refreshCurOrder() {
            callback?.getBookId()?.let { bookId ->
                if (bookId.isNotEmpty()) {
                    // The current chapter comes from the saved read progress. The adapter is
                    // notified only when the chapter actually changes.
                    val readProgress: BookRecordBean = SettingManager.getInstance().getCurReadProgress(bookId)
                    val chapter = readProgress.chapter
                    if (adapter.curReadChapter != chapter) {
                        adapter.curReadChapter = chapter
                        adapter.notifyDataSetChanged()
                    }
                    val readProgress2: BookRecordBean = SettingManager.getInstance().getCurReadProgress(bookId)
                    // If no row's sort matches, the fallback index is chapter minus 1, mirrored
                    // when descending. For example, with 100 rows and chapter 10, ascending gives
                    // 9 and descending gives 100-9-1=90. max clamps a chapter of 0 or less to 0.
                    val offset = readProgress2.chapter - 1
                    var position =
                        adapter.data.indexOfFirst { it.sort == chapter }
                    if (position < 0) position = max(if (ascending) offset else adapter.data.size - offset - 1, 0)
                    // This skips scrolling when the position is past the end, for example while
                    // the list is still empty. Otherwise the row is pinned to the top with zero
                    // offset.
                    if (adapter.itemCount > position) {
                        val layoutManager =
                            findViewById<RecyclerView>(R.id.chapterList)?.layoutManager
                        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            position,
                            0
                        )
                        (layoutManager as? LinearLayoutManager)?.stackFromEnd = false
                    }
                }
            }
        }
    }

    inner class BookMark @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(ctx, attrs, defStyleAttr) {
        /**
         * Holds the book id and bookmark list. BookMark.refresh replaces both, and a click on a
         * mark goes to skipToMark.
         */
        val adapter: BookmarkAdapter = BookmarkAdapter()

        init {
            val view = LayoutInflater.from(ctx).inflate(R.layout.readercore_layout_mark_list, this)
            view.findViewById<RecyclerView>(R.id.mark_recycle_view)?.adapter = adapter
            adapter.setOnMarkClick {
                callback?.skipToMark(it)
            }
            refreshMarkStyle()
        }

        fun refresh() {
            // Unlike the chapter list, this does not skip an empty book id. It clears and refills
            // the list on every call. Empty views are found through requireView(), so this throws
            // if the fragment has no view.
            callback?.getBookId()?.let { bookId ->
                adapter.bookId = bookId
                adapter.bookMarks.clear()
                val list = SettingManager.getInstance().getBookMarks(bookId)
                if (list.isNullOrEmpty()) {
                    requireView().findViewById<CustomEmptyView>(R.id.mark_empty_layout)
                        ?.setEmptyStatus(3)
                    requireView().findViewById<CustomEmptyView>(R.id.mark_empty_layout)
                        ?.setNoDataTip("暂无内容")
                } else {
                    requireView().findViewById<CustomEmptyView>(R.id.mark_empty_layout)
                        ?.setEmptyStatus(4)
                    // Reverses the stored list in place, so the last stored bookmark is shown
                    // first.
                    list.reverse()
                    adapter.bookMarks.addAll(list)
                }
                adapter.notifyDataSetChanged()
            }
        }

        fun refreshMarkStyle() {
            adapter.style = mPageStyle
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tab moves the pager and swaps the colors, giving the selected tab the title color
        // and the other the tip color.
        requireView().findViewById<TextView>(R.id.mark)!!.setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem = 1
            requireView().findViewById<TextView>(R.id.mark)!!
                .setTextColor(mPageStyle?.titleTextColor ?: 0)
            requireView().findViewById<TextView>(R.id.list)!!
                .setTextColor(mPageStyle?.tipTextColor ?: 0)
        }
        requireView().findViewById<TextView>(R.id.list)!!.setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem = 0
            requireView().findViewById<TextView>(R.id.list)!!
                .setTextColor(mPageStyle?.titleTextColor ?: 0)
            requireView().findViewById<TextView>(R.id.mark)!!
                .setTextColor(mPageStyle?.tipTextColor ?: 0)
        }
        // Sets the base-class flags before applying the style.
        isPrepared = true
        isFetchData = false
        refreshStyle()
    }

    override fun updateViews() {
        super.updateViews()
        // New page instances and a new adapter are created on each call, replacing any earlier
        // ones. requireContext() means the fragment must be attached.
        chapterList = ChapterList(requireContext())
        bookMark = BookMark(requireContext())
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)!!
        viewPager.adapter = Adapter()
    }


    /**
     * Always has exactly two pages, backed by the same two view instances.
     */
    inner class Adapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == `object`
        }

        override fun getCount(): Int {
            return 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return if (position == 0) {
                // The shared view may still be attached from an earlier instantiation. Adding a
                // view that already has a parent throws, so it is removed first. Then -1, -1 adds
                // it with MATCH_PARENT width and height.
                container.removeView(chapterList)
                container.addView(chapterList, -1, -1)
                chapterList
            } else {
                container.removeView(bookMark)
                container.addView(bookMark, -1, -1)
                bookMark
            }
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view. The instance and its adapter state survive and are re-added
            // by instantiateItem.
            container.removeView(`object` as View)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stays null until refreshStyle runs, so every color read falls back to 0.
     */
    private var mPageStyle: PageStyle? = null
}
