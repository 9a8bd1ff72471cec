/*
 * Searches the site page by page and lets each result be opened or added to or removed from the
 * shelf. initData reads the keyword and source from the arguments, asks for the hot words, and
 * then either shows them or searches. Each search request carries SEARCH_BOOK_CODE, and its answer
 * lands in onSuccessful, where isRefresh decides whether the page replaces or extends bookList and
 * pageTotal sets total for the load-more check. The fields mPage, isRefresh and selectPosition are
 * set before a request and read when its answer arrives, so each request's answer is interpreted
 * by the state left when it was sent. Shelf changes flip isCollect on the tapped row and post
 * REFRESH_MY_BOOKSHELF.
 */
package com.jaltevan.orangecat.ui.shelf.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaltevan.model.search.ClassifiedSearchDto
import com.jaltevan.model.search.HotEntity
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.adapter.libraries.search.SearchResultLightFictionAadapter
import com.jaltevan.orangecat.commonlib.base.BaseFragment
import com.jaltevan.orangecat.commonlib.network.SubscriberListener
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDetailCancelRequestBean
import com.jaltevan.orangecat.commonlib.network.search.SearchHttpClient
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils
import com.jaltevan.orangecat.commonlib.utils.UserUtils
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity
import com.jaltevan.orangecat.view.HomeContract
import com.jaltevan.orangecat.view.MySmartRefreshLayout
import org.greenrobot.eventbus.EventBus

/**
 * 站内结果: the books of the site that match the search text, to open or put on the shelf. Before
 * a search, and when nothing matches, the hot searches are offered; choosing one fills the search
 * box of the screen (HomeContract.SearchView) and searches it. bookName is the search's source,
 * reported with each search.
 */
class SearchBookFragment : BaseFragment() {
    /**
     * Text set through setSearchText before initData runs is kept, because initData reads the
     * keyword argument only while this is null.
     */
    var mSearchText: String? = null
    var mBookName: String? = null
    /**
     * One-based page number sent with each search; load-more raises it, and a failed load-more
     * lowers it again.
     */
    var mPage = 1
    /**
     * Taken from the last search answer's pageTotal and compared with bookList.size to decide
     * whether more pages can be loaded.
     */
    var total = 0
    /**
     * When true the next search answer replaces bookList; when false it is appended, and a failure
     * rolls mPage back.
     */
    var isRefresh = true
    /**
     * Only the last tapped shelf button is remembered; the add and delete answers update the row
     * at this position.
     */
    var selectPosition = 0
    val bookList: MutableList<ClassifiedSearchDto> = mutableListOf()
    val hotList: MutableList<HotEntity> = mutableListOf()
    var bookAdapter: SearchResultLightFictionAadapter? = null
    var hotAdapter: HotSearchQuickAdapter? = null
    var refreshLayout: MySmartRefreshLayout? = null
    var emptyView: CustomEmptyView? = null
    var hotView: View? = null
    var bookRecyclerView: RecyclerView? = null

    companion object {
        /**
         * These codes tell the answers apart in onSuccessful and onFail.
         */
        const val SEARCH_BOOK_CODE = 8000246
        const val HOT_KEY_CODE = 30003
        const val ADD_SHELF_CODE = 800021
        const val DEL_SHELF_CODE = 1020

        /**
         * Both values travel in the arguments so initData can read them after the fragment is
         * recreated.
         */
        fun newInstance(keyword: String?, bookName: String?): SearchBookFragment {
            val fragment = SearchBookFragment()
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putString("bookName", bookName)
            fragment.arguments = args
            return fragment
        }
    }

    class HotSearchQuickAdapter(data: MutableList<HotEntity>) :
        BaseQuickAdapter<HotEntity, BaseViewHolder>(R.layout.search_hot_item, data) {
        override fun convert(holder: BaseViewHolder, item: HotEntity) {
            holder.setText(R.id.hotItem, item.bookTitle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.shelf_search_book_fragment
    }

    /**
     * The requests answer through this fragment's onSuccessful and onFail.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> listener(): SubscriberListener<T> = this as SubscriberListener<T>

    override fun initView() {
        val root = view ?: return
        refreshLayout = root.findViewById(R.id.smart_refresh_layout_base_list)
        emptyView = root.findViewById(R.id.customEmptyView)
        hotView = root.findViewById(R.id.linearLayout_hotSearch)
        bookRecyclerView = root.findViewById(R.id.fiction_recycle_view)
        // The adapter shares bookList, so clearing or adding to it followed by a notify updates
        // the list shown.
        bookAdapter = SearchResultLightFictionAadapter(R.layout.libraries_result_light_fiction_item, bookList)
        bookRecyclerView?.layoutManager = LinearLayoutManager(context)
        bookRecyclerView?.adapter = bookAdapter
        // Only these two views report child clicks; the shelf button sends a request, and the item
        // area opens the details.
        bookAdapter?.addChildClickViewIds(R.id.constraint_itemView, R.id.imageView_addBookBtn)
        bookAdapter?.setOnItemChildClickListener { _, itemView, position ->
            val book = bookList[position]
            if (itemView.id == R.id.imageView_addBookBtn) {
                selectPosition = position
                // isCollect chooses the request: a collected book is removed with a one-id list,
                // otherwise it is added for the current user.
                if (book.isCollect) {
                    val request = BookDetailCancelRequestBean()
                    request.setBookIds(listOf("" + book.bookId))
                    BookNestHttpClient.getInstance().delBookCase(activity, listCompositeDisposable, this, DEL_SHELF_CODE, request)
                } else {
                    BookNestHttpClient.getInstance().addBookCase(activity, listCompositeDisposable, this, ADD_SHELF_CODE, "" + book.bookId, UserUtils.getUserId())
                }
            } else {
                val intent = Intent(activity, BookDetailsActivity::class.java)
                intent.putExtra("bookId", "" + book.bookId)
                startActivity(intent)
            }
        }
        val hotRecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView_hotSearch)!!
        // Wrapping flex layout lets the hot-word chips flow onto new lines instead of one row.
        hotRecyclerView.layoutManager = FlexboxLayoutManager(context).apply { flexWrap = FlexWrap.WRAP }
        hotAdapter = HotSearchQuickAdapter(hotList)
        hotRecyclerView.adapter = hotAdapter
        hotAdapter?.setOnItemClickListener { _, _, position ->
            val word = hotList[position].bookTitle
            // Empty titles are ignored; otherwise the screen's search box shows the word and this
            // fragment searches it from page 1.
            if (!TextUtils.isEmpty(word)) {
                (activity as? HomeContract.SearchView)?.searchHotText(word)
                setSearchText(word)
            }
        }
        refreshLayout?.setOnRefreshListener {
            // A pull to refresh restarts from page 1 and replaces the list.
            mPage = 1
            isRefresh = true
            search()
        }
        refreshLayout?.setOnLoadMoreListener {
            // More pages only while fewer books are shown than the search found.
            if (bookList.size < total) {
                isRefresh = false
                // The page is raised before sending, and onFail lowers it again, so a failed load
                // retries the same page.
                mPage++
                search()
            } else {
                // Tells the refresh layout that no further pages exist, so load-more stops.
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun initData() {
        arguments?.let {
            if (mSearchText == null) mSearchText = it.getString("keyword")
            mBookName = it.getString("bookName")
        }
        // Hot words are fetched on every initData, whether or not a keyword is searched.
        SearchHttpClient.getInstance().getHotKey(context, listCompositeDisposable, listener())
        if (TextUtils.isEmpty(mSearchText)) {
            showHot(true)
        } else {
            search()
        }
    }

    /**
     * Searches the site for searchText from its first page. Text set before the page is shown is
     * searched once it is.
     */
    fun setSearchText(searchText: String?) {
        mSearchText = searchText
        mPage = 1
        isRefresh = true
        // Before the view and disposables exist only the state is stored; initData later searches
        // the stored text.
        if (view == null || listCompositeDisposable == null) {
            return
        }
        // Empty text clears the results and the empty view and returns to the hot words.
        if (TextUtils.isEmpty(searchText)) {
            bookList.clear()
            bookAdapter?.notifyDataSetChanged()
            emptyView?.hide()
            showHot(true)
        } else {
            search()
        }
    }

    private fun search() {
        // Empty text sends no request.
        if (!TextUtils.isEmpty(mSearchText)) {
            SearchHttpClient.getInstance().searchType(context, listCompositeDisposable, listener(), false, mSearchText, 0, mPage, 10, SEARCH_BOOK_CODE)
        }
    }

    private fun showHot(show: Boolean) {
        // The hot panel appears only when there are hot words, while the book list is hidden
        // whenever show is true.
        hotView?.visibility = if (show && hotList.isNotEmpty()) View.VISIBLE else View.GONE
        bookRecyclerView?.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onSuccessful(result: Any?, requestCode: Int, parm: MutableMap<Any?, Any?>?, pageTotal: Int) {
        when (requestCode) {
            SEARCH_BOOK_CODE -> {
                // Both indicators are stopped, as the answer may come from either a refresh or a
                // load-more.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                total = pageTotal
                @Suppress("UNCHECKED_CAST")
                val books = result as? List<ClassifiedSearchDto> ?: emptyList()
                // On load-more the page is appended, so a second page of 10 after a first page of
                // 10 leaves 20 rows.
                if (isRefresh) bookList.clear()
                bookList.addAll(books)
                bookAdapter?.notifyDataSetChanged()
                // The yes or no report is based on the whole list after merging, not just this
                // page.
                UMStatisticsReportUtils.instance.serachSuc(mSearchText, mBookName, if (bookList.isEmpty()) "no" else "yes", activity)
                if (bookList.isEmpty()) {
                    emptyView?.setNoDataTip("暂无搜索内容")
                    showHot(true)
                } else {
                    emptyView?.hide()
                    showHot(false)
                }
            }
            HOT_KEY_CODE -> {
                @Suppress("UNCHECKED_CAST")
                val hots = result as? List<HotEntity> ?: emptyList()
                hotList.clear()
                hotList.addAll(hots)
                hotAdapter?.notifyDataSetChanged()
                // The hot words replace the list only while no books are shown.
                showHot(bookList.isEmpty())
            }
            ADD_SHELF_CODE -> {
                // The bounds check skips the update when a new search has shortened bookList
                // before this answer arrived.
                if (selectPosition < bookList.size) {
                    bookList[selectPosition].isCollect = true
                    bookAdapter?.notifyItemChanged(selectPosition)
                }
                // BookShelfFragment reloads the shelf books on this event.
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF)
                ToastUtils.showShort("收藏成功")
            }
            DEL_SHELF_CODE -> {
                if (selectPosition < bookList.size) {
                    bookList[selectPosition].isCollect = false
                    bookAdapter?.notifyItemChanged(selectPosition)
                }
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF)
                ToastUtils.showShort("取消收藏")
            }
        }
    }

    override fun onFail(errMsg: String?, requestCode: Int, errorMap: MutableMap<Any?, Any?>?) {
        if (requestCode == SEARCH_BOOK_CODE) {
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            // A failed load-more keeps the rows already shown and restores the page number.
            if (!isRefresh) {
                mPage--
                return
            }
            // A failed refresh or first search clears the list and shows the error with its retry.
            bookList.clear()
            bookAdapter?.notifyDataSetChanged()
            emptyView?.setFailView(errMsg)
        }
    }
}
