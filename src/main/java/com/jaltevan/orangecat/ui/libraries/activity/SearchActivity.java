/*
 * Runs a search screen where one text field drives three lists: suggestions fetched on each edit,
 * a saved history of recent terms, and hot terms requested at start. Each request passes this
 * activity in, and replies come back through onSuccessful and onFail, which switch on an integer
 * code to decide which list to update. Every way of submitting a term (search icon, editor action,
 * history tap, prompt suggestion row) goes through setSearchData. That method records the term in
 * history, resets to page one and requests results. Result pages are replaced or appended
 * according to isRefresh, and shelf add or remove replies update the row at selectPosition.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.model.search.HotEntity;
import com.jaltevan.model.search.SearchKeyDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.search.SearchKeyAdapter;
import com.jaltevan.orangecat.adapter.libraries.search.SearchResultLightFictionAadapter;
import com.jaltevan.orangecat.adapter.search.HistorySearchStaggeredGridAdapter;
import com.jaltevan.orangecat.adapter.search.HotSearchStaggeredGridAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDetailCancelRequestBean;
import com.jaltevan.orangecat.commonlib.network.search.SearchHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * Shows the no-data tip and the fail view for the result list.
     */
    @BindView(2131296567)
    public CustomEmptyView customEmptyView;
    @BindView(R.id.editText_search)
    public EditText editText_search;
    @BindView(R.id.imageViewDelete)
    public ImageView imageViewDelete;
    @BindView(R.id.ClearCache)
    public TextView ClearCache;
    @BindView(R.id.recyclerViewHistoryView)
    public RecyclerView recyclerViewHistoryView;
    @BindView(R.id.textViewNoHistoryRecord)
    public TextView textViewNoHistoryRecord;
    @BindView(R.id.textViewHotText)
    public TextView textViewHotText;
    @BindView(R.id.upHotKey)
    public TextView upHotKey;
    @BindView(R.id.smartRefreshLayoutBaseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.fictionRecycleView)
    public RecyclerView fictionRecycleView;
    @BindView(R.id.search_list)
    public RecyclerView searchList;
    @BindView(R.id.hotSearch)
    public RecyclerView hotSearch;


    //历史记录
    public HistorySearchStaggeredGridAdapter historyViewAdapter;
    //热门搜素
    public HotSearchStaggeredGridAdapter hotSearchStaggeredGridAdapter;
    /**
     * Backs the hot adapter; a hot reply replaces this reference, so the click handler reads
     * whichever list the latest reply set.
     */
    public ArrayList<HotEntity> stringArrayList = new ArrayList<>();
    /**
     * Recent terms, newest first; written back to storage as a JSON string after every change.
     */
    public List<String> mHistoryList = new ArrayList<>();

    //结果
    public SearchResultLightFictionAadapter searchResultLightFictionAadapter;
    /**
     * Result page to request: 1 on a new search or pull-to-refresh, incremented on load more, and
     * stepped back when a later page fails.
     */
    public int mPage;
    /**
     * True when the next result reply must replace the loaded rows instead of appending to them.
     */
    public boolean isRefresh;
    /**
     * Total taken from the last result reply; load more keeps going only while the loaded row
     * count is below it.
     */
    public int mTotal;

    /**
     * Taken from the launching intent's "search_source" extra and passed along with each search
     * report.
     */
    public String mSearchSource;
    /**
     * The current term; onTextChanged keeps it equal to the field text.
     */
    public String mSearchText;

    public List<SearchKeyDto> searchKeyDtoList = new ArrayList<>();
    /**
     * The adapter is built over searchKeyDtoList, so that list must be changed in place
     * (clear/add) and then notified; reassigning the field would detach it from the screen.
     */
    public SearchKeyAdapter searchKeyAdapter = new SearchKeyAdapter(R.layout.search_key_item, searchKeyDtoList);
    /**
     * Loaded result rows; null until the first result reply arrives.
     */
    public List<ClassifiedSearchDto> searchResultList;
    /**
     * Row whose shelf button was tapped last, or -1 once the result list is replaced.
     */
    public int selectPosition;
    public int mCurPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void initData() {
        // Requests hot terms once at start; the reply fills the hot list in onSuccessful.
        SearchHttpClient.getInstance().getHotKey(this,listCompositeDisposable,this);
    }

    @Override
    public void initView() {
        // The hot title and refresh button stay hidden until a non-empty hot reply makes them
        // visible.
        textViewHotText.setVisibility(View.GONE);
        upHotKey.setVisibility(View.GONE);

        editText_search.addTextChangedListener(this);
        editText_search.setOnEditorActionListener(this);
        setSearchInputView();
        //热门搜索
        setHotSearchView();
        //设置历史记录
        setHistoryData();
        // The source extra is read before the result view is built, so the first search report
        // already carries it.
        if (getIntent() != null) {
            mSearchSource = getIntent().getStringExtra("search_source");
        }
        setSearchResultView();
    }

    @OnClick({R.id.upHotKey, R.id.imageView_searchIcon, R.id.imageViewDelete, R.id.ClearCache})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_searchIcon:
                // mSearchText mirrors the field, so the icon does nothing while the field is
                // empty.
                if (!TextUtils.isEmpty(mSearchText))
                    setSearchData();
                break;
            case R.id.imageViewDelete:
                // Setting empty text fires onTextChanged, which hides both the suggestion list and
                // the result layout.
                if (!TextUtils.isEmpty(editText_search.getText().toString()))
                    editText_search.setText("");
                break;
            case R.id.ClearCache:
                // Clears the history and stores the empty list, so it stays empty after the screen
                // is reopened.
                mHistoryList.clear();
                MMKVDefaultManager.getInstance().saveSearchContent(UserUtils.getUserId(),
                        JsonUtils.ListToJsonString(mHistoryList));
                setHistoryView();
                break;
            case R.id.upHotKey:
                // Asks for hot terms again; the reply replaces the current hot list.
                SearchHttpClient.getInstance().getHotKey(this,listCompositeDisposable,this);
                break;
            default:
                break;
        }
    }

    @OnClick(2131296867)
    public void searchBack() {
        back();
    }

    //设置历史搜索记录数据
    private void setHistoryData() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this,
                FlexDirection.ROW);
        // Wrapping rows with flex-start justification lay the history chips out left to right,
        // breaking onto new lines when a row is full.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //设置左对齐
        recyclerViewHistoryView.setLayoutManager(flexboxLayoutManager);
        // Starts with no data; setHistoryView supplies the list once the history is loaded or
        // changed.
        historyViewAdapter = new HistorySearchStaggeredGridAdapter(R.layout.search_history_item,
                null);
        recyclerViewHistoryView.setAdapter(historyViewAdapter);
        historyViewAdapter.addChildClickViewIds(R.id.search_history_delete, R.id.search_item);
        historyViewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.search_history_delete:
                    // The bounds check covers a tap whose position no longer matches the list;
                    // even when nothing is removed, the list is still saved and redrawn.
                    if (mHistoryList != null && mHistoryList.size() > 0
                            && position < mHistoryList.size())
                        mHistoryList.remove(mHistoryList.get(position));

                    MMKVDefaultManager.getInstance().saveSearchContent(UserUtils.getUserId(),
                            JsonUtils.ListToJsonString(mHistoryList));
                    setHistoryView();
                    break;
                case R.id.search_item:
                    if (mHistoryList != null && mHistoryList.size() > 0
                            && position < mHistoryList.size()
                            && !TextUtils.isEmpty(mHistoryList.get(position))) {
                        // setText fires onTextChanged, which requests suggestions and hides the
                        // result layout; setSearchData runs afterwards so the result layout ends
                        // up visible.
                        mSearchText = mHistoryList.get(position);
                        editText_search.setText(mHistoryList.get(position));
                        editText_search.setSelection(mHistoryList.get(position).length());
                        setSearchData();
                    }
                    break;
                default:
                    break;
            }
        });
        //默认获取一下历史保存记录
        String historyJsonString =
                MMKVDefaultManager.getInstance().getSearchContent();
        // With nothing stored, mHistoryList stays the empty list from its initializer and the
        // views keep their layout defaults.
        if (!TextUtils.isEmpty(historyJsonString)) {
            mHistoryList = JsonUtils.JsonToListString(historyJsonString);
            setHistoryView();
        }
    }

    /**
     * Moves the term to the front without duplicates and caps the list at ten. For example,
     * ["a","b"] searching "b" gives ["b","a"]; a full list of ten plus a new term grows to eleven,
     * and then the last entry is dropped.
     */
    private void setHistoryList() {
        if (mHistoryList != null) {
            if (mHistoryList.contains(mSearchText))
                mHistoryList.remove(mSearchText);
            mHistoryList.add(0, mSearchText);
            if (mHistoryList.size() > 10)
                mHistoryList.remove(mHistoryList.get(mHistoryList.size() - 1));
            MMKVDefaultManager.getInstance().saveSearchContent(UserUtils.getUserId()
                    , JsonUtils.ListToJsonString(mHistoryList));
        }
    }

    private void setHistoryView() {
        // With entries, the clear button shows and the adapter gets the list; with none, the
        // empty-history text shows instead.
        if (mHistoryList.size() > 0) {
            ClearCache.setVisibility(View.VISIBLE);
            textViewNoHistoryRecord.setVisibility(View.GONE);
            historyViewAdapter.setNewData(mHistoryList);
            historyViewAdapter.notifyDataSetChanged();
        } else {
            ClearCache.setVisibility(View.GONE);
            textViewNoHistoryRecord.setVisibility(View.VISIBLE);
            historyViewAdapter.notifyDataSetChanged();
        }
    }

    private void setHotSearchView() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this,
                FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //设置左对齐
        hotSearch.setLayoutManager(flexboxLayoutManager);
        hotSearchStaggeredGridAdapter = new HotSearchStaggeredGridAdapter(R.layout.search_hot_item,
                stringArrayList);
        hotSearch.setAdapter(hotSearchStaggeredGridAdapter);
        // The bounds check covers taps whose position lies beyond the current hot list.
        hotSearchStaggeredGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (stringArrayList != null && stringArrayList.size() > 0
                    && position < stringArrayList.size()) {
                // Opens the book details screen with the book id as a string and a fixed position
                // extra.
                Intent intent = new Intent(this, BookDetailsActivity.class);
                intent.putExtra("bookId",
                        ""+stringArrayList.get(position).bookId);
                intent.putExtra("position",22);
                startActivity(intent);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        // Read from the field on every change, so mSearchText always matches the input. The
        // suggestion list is emptied before each request, and each reply replaces its contents.
        mSearchText = editText_search.getText().toString();
        if (!TextUtils.isEmpty(mSearchText)) {
            searchKeyDtoList.clear();
            SearchHttpClient.getInstance().searchSource(this,listCompositeDisposable,this,false,mSearchText);
            searchList.setVisibility(View.VISIBLE);
        } else {
            searchList.setVisibility(View.GONE);
        }
        // Any edit hides the result layout, so old results never stay on screen under a changed
        // term until a new search runs.
        smartRefreshLayoutBaseList.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete icon is visible only while the field has text.
        if (!TextUtils.isEmpty(s.toString())) {
            imageViewDelete.setVisibility(View.VISIBLE);
        } else {
            imageViewDelete.setVisibility(View.GONE);
        }
    }

    /**
     * History is saved before the list is redrawn so the new term shows first. Page 1 with
     * isRefresh true makes the reply replace the loaded rows rather than append to them.
     */
    private void setSearchData() {
        //隐藏软键盘
        SoftKeyboardUtils.hideSoftKeyboard(this);
        //设置搜索历史记录
        setHistoryList();
        setHistoryView();
        //结果
        smartRefreshLayoutBaseList.setVisibility(View.VISIBLE);
        //加载第一页数据
        mPage = 1;
        isRefresh = true;
        setSearchResultRequest();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //回车搜索事件处理
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
            if (!TextUtils.isEmpty(mSearchText)) {
                setSearchData();
                // Reports the term only for searches started from the keyboard action, not for
                // those from the icon or the lists.
                ALiSLS.getInstance().hotSearch(mSearchText);
            }
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        return false;
    }

    private void setSearchInputView() {
        //分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.recyclerview_divider_shape));
        searchList.addItemDecoration(dividerItemDecoration);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(searchKeyAdapter);
        searchKeyAdapter.addChildClickViewIds(R.id.linearLayout_searchView);
        // A row without content_id (the prompt row or the "no match" row) runs a full search for
        // the typed term. A row with an id opens its target and then clears the field, which also
        // hides the list.
        searchKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (searchKeyDtoList != null && searchKeyDtoList.size() > 0
                    && position < searchKeyDtoList.size()) {
                SearchKeyDto searchKeyDto = searchKeyDtoList.get(position);
                if (searchKeyDto == null || null == searchKeyDto.content_id) {
                    if (!TextUtils.isEmpty(mSearchText)) {
                        setSearchData();
                    }
                } else {
                    setItemJump(searchKeyDto);
                    editText_search.setText("");
                }
            }
        });
    }


    private void setItemJump(SearchKeyDto searchKeyDto) {
        int type = searchKeyDto.search_type;
        // Only search_type 0 leads anywhere (book details); other types do nothing on tap.
        if (type == 0) {
            Intent intent = new Intent(this,BookDetailsActivity.class);
            intent.putExtra("bookId", "" + searchKeyDto.content_id);
            intent.putExtra("position",17);
            startActivity(intent);
        }
    }

    @SuppressLint("RestrictedApi")
    private void setSearchResultView() {
        isRefresh = true;
        searchResultLightFictionAadapter = new SearchResultLightFictionAadapter(R.layout
                .libraries_result_light_fiction_item, null);
        fictionRecycleView.setLayoutManager(new LinearLayoutManager(this));
        fictionRecycleView.setAdapter(searchResultLightFictionAadapter);
        // Pull-to-refresh reloads page 1 and replaces the rows.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            setSearchResultRequest();
        });
        smartRefreshLayoutBaseList.setOnLoadMoreListener(refreshLayout -> {
            // For example, with mTotal 25 and 20 rows loaded, page 3 is requested. Once 25 rows
            // are loaded, the footer shows no more data instead.
            if (searchResultList != null && searchResultList.size() < mTotal) {
                isRefresh = false;
                mPage++;
                setSearchResultRequest();
            } else {
                smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
            }
        });
    }

    private void setSearchResultRequest() {
        // Requests ten rows per page. The 8000246 passed here is the code that onSuccessful and
        // onFail match to handle result replies. With an empty term, no request is sent.
        if (!TextUtils.isEmpty(mSearchText))
            SearchHttpClient.getInstance().searchType(this,listCompositeDisposable,this,false,
                    mSearchText,0,mPage,10,8000246);
    }

    @Override
    public void onFail(String message, int code, Map map) {
        super.onFail(message, code, map);
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only a failed result request clears the list and shows the fail view; a failed later
        // page only steps the page back, and other failures just close the header or footer.
        if (code==8000246){
            // For example, if page 3 fails, mPage goes back to 2, so the next load more asks for
            // page 3 again; the loaded rows stay as they are.
            if (mPage > 1) {
                mPage--;
                return;
            }
            // Reached only when page 1 fails: the rows are cleared, the fail view is shown and a
            // "no" result is reported.
            searchResultLightFictionAadapter.setList(null);
            customEmptyView.setFailView(message);
            UMStatisticsReportUtils.Companion.getInstance().serachSuc(mSearchText, mSearchSource,"no",SearchActivity.this);
        }
    }

    @Override
    public void onSuccessful(Object data, int code, Map map,int totalPage) {
       switch (code){
           case 30003:
               // Replaces the reference read by the hot click handler. The title and button are
               // shown only when the list is non-empty and are never hidden again here.
               stringArrayList = (ArrayList<HotEntity>)data;
               hotSearchStaggeredGridAdapter.setNewData(stringArrayList);
               hotSearchStaggeredGridAdapter.notifyDataSetChanged();
               if (stringArrayList != null && stringArrayList.size() > 0) {
                   textViewHotText.setVisibility(View.VISIBLE);
                   upHotKey.setVisibility(View.VISIBLE);
               }
               break;
           case 800025:
               // Replaces the list contents with the reply, then puts a prompt row at index 0.
               // That row has no content_id, so tapping it runs a full search. With no matches the
               // list holds only a single "no match" row.
               searchKeyDtoList.clear();
               searchKeyDtoList.addAll((List<SearchKeyDto>)data);
               SearchKeyDto  noMarchSearchKeyDto = new SearchKeyDto();
               if (searchKeyDtoList.size()>0){
                   noMarchSearchKeyDto.content_name = "以“<font color='#FF5A41'>" + mSearchText +
                           "</font>”为关键字进行搜索";
                   searchKeyDtoList.add(0, noMarchSearchKeyDto);
               }else {
                   searchKeyDtoList.clear();
                   noMarchSearchKeyDto.content_name = "没有匹配到准确内容";
                   searchKeyDtoList.add(0, noMarchSearchKeyDto);
               }
               searchKeyAdapter.notifyDataSetChanged();
               break;
           case 8000246:
               // The header or footer is closed first, so a pull or load-more spinner stops
               // whether or not rows arrive.
               if (smartRefreshLayoutBaseList != null) {
                   smartRefreshLayoutBaseList.closeHeaderOrFooter();
               }
               setSearchResultData((List<ClassifiedSearchDto>)data,totalPage);
               break;
           case 800021:
               ToastUtils.showShort("加入书架成功");
               // The range check skips the update when selectPosition is -1. This happens when a
               // new result list replaced the old one before the shelf reply arrived, so no wrong
               // row gets flagged.
               if (searchResultList!=null&&selectPosition>=0&&selectPosition<searchResultList.size()){
                   searchResultList.get(selectPosition).isCollect = true;
                   EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                   searchResultLightFictionAadapter.notifyItemChanged(selectPosition);
               }
               break;
           case 1020:
               ToastUtils.showShort("移除书架成功");
               // Same guard as the add case; clears the flag on the row, asks the shelf to refresh
               // and redraws that row.
               if (searchResultList!=null&&selectPosition>=0&&selectPosition<searchResultList.size()){
                   searchResultList.get(selectPosition).isCollect = false;
                   EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                   searchResultLightFictionAadapter.notifyItemChanged(selectPosition);
               }
               break;
       }
    }

    private void setSearchResultData(List<ClassifiedSearchDto> list,int total) {
        // The total is stored before rows are merged, so the load-more check compares against this
        // reply's total.
        mTotal = total;
        // A zero total shows the no-data tip, hides the list and reports "no"; any other total
        // hides the empty view, shows the list and reports "yes".
        if (mTotal ==0){
            customEmptyView.setNoDataTip("暂无搜索内容");
            fictionRecycleView.setVisibility(View.GONE);
            UMStatisticsReportUtils.Companion.getInstance().serachSuc(mSearchText, mSearchSource,"no",SearchActivity.this);
        }else {
            customEmptyView.hide();
            fictionRecycleView.setVisibility(View.VISIBLE);
            UMStatisticsReportUtils.Companion.getInstance().serachSuc(mSearchText, mSearchSource,"yes",SearchActivity.this);
        }
        // The first reply, and any reply to a page-1 request, replaces the rows and resets
        // selectPosition. Later pages are appended to both the backing list and the adapter.
        if (searchResultList == null || isRefresh){
            searchResultList = list;
            selectPosition = -1;
            searchResultLightFictionAadapter.setList(searchResultList);
        }else {
            searchResultList.addAll(list);
            searchResultLightFictionAadapter.addData(list);
        }
        // Registered again on every result reply; the handler reads searchResultList at tap time,
        // so it always sees the current rows.
        searchResultLightFictionAadapter.addChildClickViewIds(R.id.constraint_itemView,R.id.imageView_addBookBtn);
        searchResultLightFictionAadapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.constraint_itemView:
                        if (searchResultList!=null&&searchResultList.size()>0
                                &&position<searchResultList.size()){
                            Intent intent = new Intent(SearchActivity.this, BookDetailsActivity.class);
                            intent.putExtra("bookId", "" + searchResultList.get(position).bookId);
                            startActivity(intent);
                        }
                        break;
                    case R.id.imageView_addBookBtn:
                        //添加书架
                        selectPosition = position;
                        // isCollect decides the call: a shelved book gets a remove request with
                        // code 1020, any other book gets an add request with code 800021. The flag
                        // itself changes only when the reply succeeds.
                        if (searchResultList.get(position).isCollect){
                            //移除书架
                            List<String> bookIdlist = new ArrayList<>();
                            bookIdlist.add(""+searchResultList.get(position).bookId);
                            BookDetailCancelRequestBean bookDetailCancelRequestBean = new BookDetailCancelRequestBean();
                            bookDetailCancelRequestBean.setBookIds(bookIdlist);
                            BookNestHttpClient.getInstance().delBookCase(SearchActivity.this,listCompositeDisposable,SearchActivity.this,1020,bookDetailCancelRequestBean);
                        }else {
                            //添加书架
                            BookNestHttpClient.getInstance().addBookCase(SearchActivity.this,listCompositeDisposable, SearchActivity.this,800021,""+searchResultList.get(position).bookId, UserUtils.getUserId());
                            ClassifiedSearchDto bean = searchResultList.get(position);
                            if(bean != null){
                                ALiSLS.getInstance().bookCollection(""+bean.bookId,bean.bookName);
                            }

                        }
                        break;
                }
            }
        });
    }
}
