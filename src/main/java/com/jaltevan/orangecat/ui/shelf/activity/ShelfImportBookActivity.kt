/*
 * Runs the book-import screen: a search box with a live suggestion list sits above a two-page
 * ViewPager, where page 0 holds a SearchBookFragment and page 1 a WebImportFragment. Each edit
 * sends a suggestion request, and the reply arrives in onSuccessful, which refills
 * searchKeyDtoList for searchKeyAdapter. Submitting a query from the keyboard, tapping a
 * suggestion row without a content_id, or emptying the box goes through setSearchData, which hides
 * the list and keyboard and passes mSearchText to the fragment at mCurPos. Tab taps and page
 * swipes both end in onPageSelected, which keeps mCurPos and the tab highlight in step.
 */
package com.jaltevan.orangecat.ui.shelf.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.model.search.SearchKeyDto
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.adapter.libraries.search.SearchKeyAdapter
import com.jaltevan.orangecat.adapter.user.ShelfImportBookFragmentPagerAdapter
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.network.HttpResult
import com.jaltevan.orangecat.commonlib.network.SubscriberListener
import com.jaltevan.orangecat.commonlib.network.search.SearchHttpClient
import com.jaltevan.orangecat.commonlib.utils.ALiSLS
import com.jaltevan.orangecat.commonlib.utils.SizeUtils
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity
import com.jaltevan.orangecat.ui.shelf.fragment.SearchBookFragment
import com.jaltevan.orangecat.ui.shelf.fragment.WebImportFragment
import com.jaltevan.orangecat.view.HomeContract
import com.jaltevan.orangecat.view.SoftKeyboardUtils

//导入书籍的页面
class ShelfImportBookActivity : BaseActivity<Any?>(), OnEditorActionListener, TextWatcher,
    HomeContract.SearchView {
    /**
     * Holds the text last read from the search box by onTextChanged, so it can lag behind the box
     * until the next edit. Fragments, the suggestion header row and the hot-search log all use
     * this copy.
     */
    var mSearchText: String? = ""
    /**
     * Holds the page index, 0 or 1. Only onPageSelected changes it, and it decides which fragment
     * setSearchData updates and whether back navigates the web page.
     */
    var mCurPos = 0
    var shelfImportBookFragmentPagerAdapter: ShelfImportBookFragmentPagerAdapter? = null
    /**
     * Read from the launching intent and passed to the pager adapter; stays null if the intent has
     * no "search_source" extra.
     */
    var mSearchSource: String? = ""
    /**
     * A one-shot flag: searchHotText sets it just before calling setText, so the onTextChanged
     * that follows skips the suggestion request and clears the flag again.
     */
    var isHotSearch = false

    //定义查询集合
    val searchKeyDtoList: MutableList<SearchKeyDto> = ArrayList()
    val searchKeyAdapter = SearchKeyAdapter(R.layout.search_key_item, searchKeyDtoList)
    override fun initData() {}
    override fun initView() {
        if (intent != null) {
            mSearchSource = intent.getStringExtra("search_source")
        }
        //返回事件
        findViewById<ImageView>(R.id.imageView_searchBack)
            .setOnClickListener {
                Tracker.onClick(it)
                finish()
            }
        //设置默认搜索框属性
        findViewById<EditText>(R.id.editText_search).addTextChangedListener(this)
        // Keyboard submit actions arrive in onEditorAction through this listener, and the
        // TextWatcher callbacks come from the line above.
        findViewById<EditText>(R.id.editText_search).setOnEditorActionListener(this)
        setSearchInputView()
        // The adapter receives the box text as it stands while initView runs, before the user has
        // typed anything; later queries reach the fragments through setSearchText instead.
        shelfImportBookFragmentPagerAdapter =
            ShelfImportBookFragmentPagerAdapter(
                supportFragmentManager,
                findViewById<EditText>(R.id.editText_search).text.toString(),
                mSearchSource
            )
        findViewById<ViewPager>(R.id.viewPager_follow_fans_Home)
            .adapter = shelfImportBookFragmentPagerAdapter
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        findViewById<ViewPager>(R.id.viewPager_follow_fans_Home).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager_follow_fans_Home)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Both tab taps (through setCurrentItem) and swipes arrive here, so the highlight
                // code runs in one place only.
                override fun onPageSelected(position: Int) {
                    mCurPos = position
                    //修改高亮
                    if (mCurPos == 0) {
                        setSearchBookTitle()
                    } else {
                        setWebSearchTitle()
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

        //清除搜索框的文本
        findViewById<ImageView>(R.id.imageViewDelete)
            .setOnClickListener {
                Tracker.onClick(it)
                // Does nothing when the box is already empty, so no text change fires; a real
                // clear runs the watcher path that hides the list and sends empty text to the
                // fragment.
                if (!TextUtils.isEmpty(
                        findViewById<EditText>(R.id.editText_search)
                            .text.toString()
                    )
                ) {
                    findViewById<EditText>(R.id.editText_search).setText(
                        ""
                    )
                }
            }
        //设置选中的tab高亮
        setSearchBookTitle()
        //智能搜索
        findViewById<TextView>(R.id.textView_znjg)
            .setOnClickListener {
                Tracker.onClick(it)
                // Taps on the tab that is already current are ignored, so no page change or
                // highlight refresh happens.
                if (mCurPos != 0) {
                    val viewPager_follow_fans_Home =
                        findViewById<ViewPager>(R.id.viewPager_follow_fans_Home)
                    viewPager_follow_fans_Home?.setCurrentItem(0)
                }
            }
        //全网书籍
        findViewById<TextView>(R.id.textView_qwss)
            .setOnClickListener {
                Tracker.onClick(it)
                if (mCurPos != 1) {
                    val viewPager_follow_fans_Home =
                        findViewById<ViewPager>(R.id.viewPager_follow_fans_Home)
                    viewPager_follow_fans_Home?.setCurrentItem(1)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.shelf_import_activity
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //处理搜索结果显示
        mSearchText = findViewById<EditText>(R.id.editText_search).text.toString()
        // Typing "ab" requests suggestions for "ab" and shows the list. An empty box, or text set
        // by searchHotText, hides the list instead.
        if (!TextUtils.isEmpty(mSearchText) && !isHotSearch) {
            // Clearing before the request means stale rows are not shown with the new query,
            // although the adapter is not notified until the reply arrives.
            searchKeyDtoList.clear()
            SearchHttpClient.getInstance().searchSource(
                this,
                listCompositeDisposable, this as SubscriberListener<HttpResult<List<SearchKeyDto>>>, false,
                mSearchText
            )
            findViewById<RecyclerView>(R.id.searchList).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.searchList).visibility = View.GONE
            isHotSearch = false
        }
    }

    /**
     * Runs after onTextChanged for the same edit. Only an empty box reaches setSearchData here, so
     * clearing the text also pushes empty text to the current fragment.
     */
    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(
                findViewById<EditText>(R.id.editText_search)
                    .text.toString()
            )
        ) {
            findViewById<ImageView>(R.id.imageViewDelete)
                .visibility = View.VISIBLE
        } else {
            setSearchData()
            findViewById<ImageView>(R.id.imageViewDelete)
                .visibility = View.GONE
        }
    }

    //设置列表内容
    fun setSearchInputView() {
        val decoration =
            DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            mContext,
            R.drawable.recyclerview_divider_shape
        )
        // Fails at once if the divider drawable cannot be loaded, rather than adding a decoration
        // with no drawable.
        if (drawable == null) {
            throw NullPointerException()
        } else {
            decoration.setDrawable(drawable)
        }
        (findViewById<View>(R.id.searchList) as RecyclerView).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.searchList)
            .layoutManager = LinearLayoutManager(this@ShelfImportBookActivity)
        findViewById<RecyclerView>(R.id.searchList).adapter = searchKeyAdapter
        searchKeyAdapter.addChildClickViewIds(R.id.linearLayout_searchView)
        searchKeyAdapter.setOnItemClickListener { _, _, position ->
            if (searchKeyDtoList.size > 0 && position < searchKeyDtoList.size) {
                val dto = searchKeyDtoList[position]
                if (dto.content_id != null) {
                    val intent = Intent(this@ShelfImportBookActivity, BookDetailsActivity::class.java)
                    // The id is converted to an Int and then to a String, because the details
                    // screen receives "bookId" as a string extra.
                    intent.putExtra("bookId", "" + dto.content_id.toInt())
                    intent.putExtra("position", 17)
                    startActivity(intent)
                    // Clearing the box runs onTextChanged and afterTextChanged, which hide the
                    // list and send empty text to the current fragment.
                    findViewById<EditText>(R.id.editText_search).setText("")
                } else {
                    // A row without a content_id, such as the header row added in onSuccessful,
                    // runs a full search with the typed text.
                    if (!TextUtils.isEmpty(mSearchText)) {
                        setSearchData()
                    }
                }
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only action ids 0 or 3 that come with a KeyEvent trigger the search and the hotSearch
        // log. A soft-keyboard action that arrives without an event does nothing here.
        if (actionId == 0 || actionId == 3) {
            if (event != null) {
                if (!TextUtils.isEmpty(mSearchText)) {
                    setSearchData()
                    ALiSLS.getInstance()!!.hotSearch(mSearchText)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText's default handling still
        // runs.
        return false
    }

    fun setSearchData() {
        findViewById<RecyclerView>(R.id.searchList).visibility = View.GONE
        SoftKeyboardUtils.hideSoftKeyboard(this@ShelfImportBookActivity)
        // Looks up the fragment for the current page through the pager adapter's getItem and only
        // calls setSearchText when it is one of the two known fragment types.
        val fragment = shelfImportBookFragmentPagerAdapter?.getItem(mCurPos) as Fragment
        if (fragment is WebImportFragment) {
            fragment.setSearchText(mSearchText)
        } else if (fragment is SearchBookFragment) {
            fragment.setSearchText(mSearchText)
        }
    }

    override fun onSuccessful(t: Any?, requestCode: Int, parm: MutableMap<Any?, Any?>?, total: Int) {
        // Only replies with this request code change the suggestion list; all other results are
        // ignored here.
        if (requestCode == 800025) {
            // Replaces the list contents with this reply, so replies from several queries never
            // pile up together.
            searchKeyDtoList.clear()
            searchKeyDtoList.addAll((t as MutableList<SearchKeyDto>))
            val dto = SearchKeyDto()
            // With three matches for "ab" the list becomes four rows: a highlighted "search with
            // ab" header at index 0, then the three matches. With no matches it holds a single "no
            // exact match" row.
            if (searchKeyDtoList.size > 0) {
                val text = "以“<font color='#FF5A41'>$mSearchText</font>”为关键字进行搜索"
                dto.content_name = text
                searchKeyDtoList.add(0, dto)
            } else {
                searchKeyDtoList.clear()
                dto.content_name = "没有匹配到准确内容"
                searchKeyDtoList.add(0, dto)
            }
            searchKeyAdapter.notifyDataSetChanged()
        }
    }

    //搜索高亮变化
    fun setSearchBookTitle() {
        // Passes the current text to page 0 when the user switches back to it, so the results
        // shown match the box.
        if (!TextUtils.isEmpty(mSearchText)) {
            val fragment = shelfImportBookFragmentPagerAdapter?.getItem(mCurPos) as Fragment
            if (fragment is SearchBookFragment) {
                fragment.setSearchText(mSearchText)
            }
        }
        // The selected tab gets size 18, bold and the first colour; the other tab gets size 16,
        // normal weight and the second. The underline views follow the same choice.
        setTextView(findViewById<TextView>(R.id.textView_znjg), 18, true, -0xcccccd)
        setTextView(findViewById<TextView>(R.id.textView_qwss), 16, false, -0x99999a)
        var view: View? = findViewById(R.id.view_line1)
        if (view != null) {
            view.visibility = View.VISIBLE
        }
        view = findViewById(R.id.view_line2)
        if (view != null) {
            view.visibility = View.GONE
        }
    }

    /**
     * The size is converted from sp to pixels and then set in PX units, which gives the same
     * result as setting it in sp directly.
     */
    fun setTextView(textViewId: TextView, textSize: Int, textBold: Boolean, textColor: Int) {
        textViewId.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            SizeUtils.sp2px(this@ShelfImportBookActivity, textSize).toFloat()
        )
        val paint = textViewId.paint
        // Fake bold draws the same typeface with a heavier stroke, so switching tabs does not
        // change the font.
        paint.isFakeBoldText = textBold
        textViewId.setTextColor(textColor)
    }

    //搜索高亮变化
    fun setWebSearchTitle() {
        // Mirror of setSearchBookTitle for page 1: it updates the web fragment and swaps which tab
        // and underline are highlighted.
        if (!TextUtils.isEmpty(mSearchText)) {
            val fragment = shelfImportBookFragmentPagerAdapter?.getItem(mCurPos) as Fragment
            if (fragment is WebImportFragment) {
                fragment.setSearchText(mSearchText)
            }
        }
        setTextView(findViewById<TextView>(R.id.textView_qwss), 18, true, -0xcccccd)
        setTextView(findViewById<TextView>(R.id.textView_znjg), 16, false, -0x99999a)
        var view: View? = findViewById(R.id.view_line2)
        if (view != null) {
            view.visibility = View.VISIBLE
        }
        view = findViewById(R.id.view_line1)
        if (view != null) {
            view.visibility = View.GONE
        }
    }

    /**
     * A null argument is ignored. Otherwise the box is filled without a suggestion request, and
     * the cursor is moved to the end of the text.
     */
    override fun searchHotText(searchText: String?) {
        if (searchText != null) {
            isHotSearch = true
            findViewById<EditText>(R.id.editText_search)?.setText(searchText)
            findViewById<EditText>(R.id.editText_search)?.setSelection(searchText.length)
        }
    }

    override fun onBackPressed() {
        // On page 1, back steps through the web view's history first, and the activity closes only
        // when there is no earlier page.
        if (mCurPos == 1 && shelfImportBookFragmentPagerAdapter != null) {
            val webImportFragment =
                shelfImportBookFragmentPagerAdapter?.getItem(mCurPos) as WebImportFragment
            val mWebView = webImportFragment.webview

            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack() // goBack()表示返回webView的上一页面
                return
            }
        }
        super.onBackPressed()
    }
}
