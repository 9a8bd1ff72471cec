/*
 * Drives a screen that lists books by category, with a side drawer of filters and a paged list
 * that refreshes on pull and loads more on scroll. One shared request bean holds the category,
 * filters and page number, and every click, drawer control and refresh gesture changes it before
 * calling BookNestHttpClient. Answers come back through onSuccessful and onFail, told apart by
 * request code: 800015 loads the category tags and 800016 loads a page of books. The page field
 * and the bean's pageNum have to be kept equal by hand before each 800016 request.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.GetAllCategoryBean;
import com.jaltevan.model.libraries.bookdetails.GetCategoryBookListBean;
import com.jaltevan.model.libraries.bookdetails.WordCountBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.ClassificationAdapter;
import com.jaltevan.orangecat.adapter.libraries.ClassificationListAdapter;
import com.jaltevan.orangecat.adapter.libraries.WordCountAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetCategoryBookListRequestBean;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.commonlib.view.JudgeNestedScrollView;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassificationActivity extends BaseActivity implements CustomEmptyView.OnRetryListener {

    @BindView(R.id.imageView_classFicationUpAndDown)
    public ImageView imageView_classFicationUpAndDown;

    @BindView(R.id.recyclerView_classificationListTitle)
    public RecyclerView recyclerView_classificationListTitle;
    public ClassificationAdapter classificationAdapter;
    /**
     * Full category list from the server with a "全部" entry inserted at index 0. It stays null
     * until the 800015 answer arrives, so click handlers that index into it check it first.
     */
    public List<GetAllCategoryBean> getAllCategoryBeanList;
    /**
     * Holds the first ten entries of getAllCategoryBeanList, used as the folded tag list; it is
     * reused, never replaced.
     */
    public List<GetAllCategoryBean> unfoldAndFoldList;

    @BindView(R.id.recyclerView_classificationList)
    public RecyclerView recyclerView_classificationList;
    public ClassificationListAdapter classificationListAdapter;

    @BindView(R.id.scrollView_classification)
    public JudgeNestedScrollView scrollViewClassification;

    @BindView(R.id.smartRefreshLayout_classFicationList)
    public MySmartRefreshLayout smartRefreshLayout_classFicationList;

    //分类下面的筛选
    @BindView(R.id.drawerLayout_classification)
    public DrawerLayout drawerLayout_classification;
    @BindView(R.id.ll_fragment_self_reserved_right)
    public RelativeLayout ll_fragment_self_reserved_right;
    //作品状态
    @BindView(R.id.radioGroup_workStatus)
    public RadioGroup radioGroup_workStatus;
    @BindView(R.id.radioButton_workStatusUnlimited)
    public RadioButton radioButton_workStatusUnlimited;
    @BindView(R.id.radioButton_workStatusFinished)
    public RadioButton radioButton_workStatusFinished;
    @BindView(R.id.radioButton_workStatusInSerial)
    public RadioButton radioButton_workStatusInSerial;
    //更新时间
    @BindView(R.id.radioGroup_updateTime)
    public RadioGroup radioGroup_updateTime;
    @BindView(R.id.radioButton_updateTimeUnlimited)
    public RadioButton radioButton_updateTimeUnlimited;
    @BindView(R.id.radioButton_updateTimeWithinSevenDays)
    public RadioButton radioButton_updateTimeWithinSevenDays;
    @BindView(R.id.radioButton_updateTimeWithinThisMonth)
    public RadioButton radioButton_updateTimeWithinThisMonth;
    //字数
    @BindView(R.id.recyclerView_NumberOfWords)
    public RecyclerView recyclerView_NumberOfWords;
    public WordCountAdapter wordCountAdapter;
    public List<WordCountBean> wordCountBeanList;
    //重置和确定
    @BindView(R.id.button_reserved_reset)
    public Button button_reserved_reset;
    @BindView(R.id.button_reserved_comfirm)
    public Button button_reserved_comfirm;


    /**
     * The single mutable query sent with every 800016 request. A null categoryId, state,
     * updateTime or word bound means that filter is not applied.
     */
    public GetCategoryBookListRequestBean getCategoryBookListRequestBean;
    /**
     * Current page, starting at 1; it is copied into getCategoryBookListRequestBean.pageNum before
     * each request and compared with 1 in onSuccessful and onFail to tell a first page from a
     * later one.
     */
    public int page = 1;
    public int pageSize = 10;

    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.classification_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    /**
     * Handles the back arrow and the filter icon; the filter icon opens the right drawer when
     * closed and closes it when open.
     */
    @OnClick({R.id.imageView_classificationBack, R.id.imageView_classificationScreening})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageView_classificationBack) {
            back();
        } else if (id == R.id.imageView_classificationScreening) {
            if (drawerLayout_classification.isDrawerOpen(ll_fragment_self_reserved_right)) {
                drawerLayout_classification.closeDrawer(ll_fragment_self_reserved_right);
            } else {
                drawerLayout_classification.openDrawer(ll_fragment_self_reserved_right);
            }
        }
    }

    /**
     * Builds the query bean, the three lists and their listeners, then sends the first category
     * and book requests. The bean must exist before any listener can fire, since each one writes
     * straight into it.
     */
    @Override
    public void initData() {
        unfoldAndFoldList = new ArrayList<>();
        //--------------分类书籍查询配置--------------
        getCategoryBookListRequestBean = new GetCategoryBookListRequestBean();
        getCategoryBookListRequestBean.pageNum = page;
        getCategoryBookListRequestBean.pageSize = pageSize;
        getCategoryBookListRequestBean.updateTime = null;
        getCategoryBookListRequestBean.state = null;

        // These default checks run before the radio listeners are attached further down, so they
        // do not fire them; the bean already holds the matching null values.
        radioGroup_workStatus.check(R.id.radioButton_workStatusUnlimited);
        radioGroup_updateTime.check(R.id.radioButton_updateTimeUnlimited);

        //--------------字数--------------
        wordCountBeanList = getWordCountList();
        recyclerView_NumberOfWords.setLayoutManager(new GridLayoutManager(this,2));
        wordCountAdapter = new WordCountAdapter(R.layout.libraries_word_count_item, wordCountBeanList);
        recyclerView_NumberOfWords.setAdapter(wordCountAdapter);
        // Only updates the word bounds and the adapter's position; no request is sent until the
        // drawer's confirm button. Example: tapping position 2 ("10-30万字") sets startWordCount
        // 100000 and endWordCount 300000.
        wordCountAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (wordCountBeanList != null && wordCountBeanList.size() > 0) {
                // Row 0 is the unlimited entry, which has no bounds, so both are cleared instead
                // of copied.
                if (position == 0) {
                    //不限
                    getCategoryBookListRequestBean.endWordCount = null;
                    getCategoryBookListRequestBean.startWordCount = null;
                } else if (position < wordCountBeanList.size()){
                    getCategoryBookListRequestBean.endWordCount = wordCountBeanList.get(position).endWordCount;
                    getCategoryBookListRequestBean.startWordCount = wordCountBeanList.get(position).startWordCount;
                }
                wordCountAdapter.notifyData(position);
            }
        });

        //--------------分类标题--------------
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this,
                FlexDirection.ROW, FlexWrap.WRAP) {
            // Disabling vertical scrolling keeps the wrapping tag rows from scrolling on their
            // own, leaving that to the outer JudgeNestedScrollView.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_classificationListTitle.setLayoutManager(layoutManager);
        recyclerView_classificationListTitle.addItemDecoration(new ItemOffsetDecoration(mContext,R.dimen.px_18));
        classificationAdapter = new ClassificationAdapter(R.layout.classification_item, null);
        recyclerView_classificationListTitle.setAdapter(classificationAdapter);
        // Unlike the drawer filters, a tag tap fetches at once, using whatever state, update-time
        // and word bounds the bean holds at that moment.
        classificationAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //点击之后，展示对应的分类书籍列表
            if (getAllCategoryBeanList != null && getAllCategoryBeanList.size() > 0) {
                if (customEmptyView != null) {//展示空视容加载中布局
                    customEmptyView.setEmptyStatus(1);
                }

                // Index 0 is the "全部" entry added locally in onSuccessful, which has no categoryId
                // of its own, so the filter is cleared.
                if (position == 0){//点击是全部分类，分类查询条件设为空
                    getCategoryBookListRequestBean.categoryId = null;
                } else if (position < getAllCategoryBeanList.size()) {
                    getCategoryBookListRequestBean.categoryId = getAllCategoryBeanList.get(position).categoryId;
                }

                classificationAdapter.notifyDateState(position);

                // A new category starts from page 1 and turns load-more back on, because the
                // previous category may have switched it off after reaching its last page.
                page = 1;
                getCategoryBookListRequestBean.pageNum = page;
                //重新允许加载更多
                smartRefreshLayout_classFicationList.setEnableLoadMore(true);
                BookNestHttpClient.getInstance().getCategoryBookList(mContext, listCompositeDisposable,
                        ClassificationActivity.this, 800016, getCategoryBookListRequestBean);
            }
        });

        //--------------分类列表RecyclerView--------------
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_classificationList.setLayoutManager(manager);
        recyclerView_classificationList.addItemDecoration(new ItemOffsetDecoration(mContext,R.dimen.px_24));
        classificationListAdapter = new ClassificationListAdapter(R.layout.classification_list_item, null);
        recyclerView_classificationList.setAdapter(classificationListAdapter);

        //--------------smartRefreshLayout的加载和刷新监听--------------
        smartRefreshLayout_classFicationList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Advances the page before the request; if the request fails, onFail steps page back
            // so the next scroll asks for the same page again.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getCategoryBookListRequestBean.pageNum = page;

                //刷新列表数据
                BookNestHttpClient.getInstance().getCategoryBookList(mContext, listCompositeDisposable, ClassificationActivity.this,
                        800016, getCategoryBookListRequestBean);
            }

            // A pull-to-refresh reloads page 1 with the current filters; a page-1 answer replaces
            // the list rather than appending to it.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getCategoryBookListRequestBean.pageNum = page;

                //重新允许加载更多
                smartRefreshLayout_classFicationList.setEnableLoadMore(true);

                //刷新列表数据
                BookNestHttpClient.getInstance().getCategoryBookList(mContext, listCompositeDisposable, ClassificationActivity.this,
                        800016, getCategoryBookListRequestBean);
            }
        });

        //--------------分类列表的数据请求--------------
        BookNestHttpClient.getInstance().getAllCategory(mContext, listCompositeDisposable, ClassificationActivity.this,
                800015,false);
        // Sent together with the category request rather than after it; the first book page does
        // not depend on the tags, since categoryId starts null.
        BookNestHttpClient.getInstance().getCategoryBookList(mContext, listCompositeDisposable, ClassificationActivity.this,
                800016,getCategoryBookListRequestBean);

        //作品状态按钮监听
        radioGroup_workStatus.setOnCheckedChangeListener((group, checkedId) -> {
            Tracker.onCheckedChanged(group, checkedId);
            // Maps the radio choice onto the bean: null for unlimited, 1 for finished, 0 for
            // serialising. As with the word count, this is only applied when confirm or a tag tap
            // sends a request.
            switch (checkedId) {
                case R.id.radioButton_workStatusUnlimited:
                    getCategoryBookListRequestBean.state = null;
                    break;
                case R.id.radioButton_workStatusFinished:
                    getCategoryBookListRequestBean.state = 1;
                    break;
                case R.id.radioButton_workStatusInSerial:
                    getCategoryBookListRequestBean.state = 0;
                    break;
            }
        });
        //更新时间按钮监听
        radioGroup_updateTime.setOnCheckedChangeListener((group, checkedId) -> {
            Tracker.onCheckedChanged(group, checkedId);
            // Maps the radio choice onto updateTime: null for unlimited, 1 for the seven-day
            // button and 2 for the this-month button.
            switch (checkedId) {
                case R.id.radioButton_updateTimeUnlimited:
                    getCategoryBookListRequestBean.updateTime = null;
                    break;
                case R.id.radioButton_updateTimeWithinSevenDays:
                    getCategoryBookListRequestBean.updateTime = 1;
                    break;
                case R.id.radioButton_updateTimeWithinThisMonth:
                    getCategoryBookListRequestBean.updateTime = 2;
                    break;
            }
        });

        // Links the empty view's retry action to onRetry, which reloads page 1 of the book list.
        customEmptyView.setRetryListener(this);
    }

    //获取字数列表
    private List<WordCountBean> getWordCountList() {
        // Builds the fixed word-count choices in display order, so each row position in the
        // adapter is also the list index read by the click listener. The first entry has no bounds
        // and stands for unlimited.
        wordCountBeanList = new ArrayList<>();
        WordCountBean wcb1 = new WordCountBean();
        wcb1.countName = "不限";

        WordCountBean wcb2 = new WordCountBean();
        wcb2.countName = "10万字以下";
        wcb2.startWordCount = 0;
        wcb2.endWordCount = 100000;

        WordCountBean wcb3 = new WordCountBean();
        wcb3.countName = "10-30万字";
        wcb3.startWordCount = 100000;
        wcb3.endWordCount = 300000;

        WordCountBean wcb4 = new WordCountBean();
        wcb4.countName = "30-50万字";
        wcb4.startWordCount = 300000;
        wcb4.endWordCount = 500000;

        WordCountBean wcb5 = new WordCountBean();
        wcb5.countName = "50-100万字";
        wcb5.startWordCount = 500000;
        wcb5.endWordCount = 1000000;

        WordCountBean wcb6 = new WordCountBean();
        wcb6.countName = "100-200万字";
        wcb6.startWordCount = 1000000;
        wcb6.endWordCount = 2000000;

        WordCountBean wcb7 = new WordCountBean();
        wcb7.countName = "200万字以上";
        wcb7.startWordCount = 2000000;
        // The top range has no natural end, so it is capped at 100,000,000 to give the query an
        // upper bound.
        wcb7.endWordCount = 100000000;

        wordCountBeanList.add(wcb1);
        wordCountBeanList.add(wcb2);
        wordCountBeanList.add(wcb3);
        wordCountBeanList.add(wcb4);
        wordCountBeanList.add(wcb5);
        wordCountBeanList.add(wcb6);
        wordCountBeanList.add(wcb7);
        return wordCountBeanList;
    }

    //展开和折叠显示更多分类标题
    @OnClick(R.id.imageView_classFicationUpAndDown)
    public void classFicationUpAndDown() {
        // The icon's selected state means expanded. Expanding shows the whole list; folding
        // rebuilds unfoldAndFoldList from the first ten entries, the "全部" entry included.
        if (!imageView_classFicationUpAndDown.isSelected()) {//没有选中状态
            classificationAdapter.setList(getAllCategoryBeanList);
            imageView_classFicationUpAndDown.setSelected(true);
        } else {
            if (unfoldAndFoldList != null) {
                if (unfoldAndFoldList.size() != 0)
                    unfoldAndFoldList.clear();
                if (getAllCategoryBeanList != null && getAllCategoryBeanList.size() > 0) {
                    // Stops at ten or at the list's size, whichever is smaller; with 6 entries
                    // only indices 0 to 5 are added.
                    for (int i = 0; i < 10; i++) {
                        if (i < getAllCategoryBeanList.size())
                            unfoldAndFoldList.add(getAllCategoryBeanList.get(i));
                    }
                }
                classificationAdapter.setList(unfoldAndFoldList);
                imageView_classFicationUpAndDown.setSelected(false);
            }
        }
    }
    //重置
    @OnClick(R.id.button_reserved_reset)
    public void reset() {
        //重置界面
        radioGroup_workStatus.check(R.id.radioButton_workStatusUnlimited);
        // Checking the defaults here fires the radio listeners, which already set state and
        // updateTime to null; the explicit assignments below also cover the word bounds, which
        // have no listener. Nothing is sent until confirm.
        radioGroup_updateTime.check(R.id.radioButton_updateTimeUnlimited);
        getCategoryBookListRequestBean.startWordCount = null;
        getCategoryBookListRequestBean.endWordCount = null;

        getCategoryBookListRequestBean.state = null;
        getCategoryBookListRequestBean.updateTime = null;
        //把选中的高亮模式去掉
        wordCountAdapter.notifyData(0);
    }
    //确定
    @OnClick(R.id.button_reserved_comfirm)
    public void comfirm() {
        // Applies the drawer's filters: it closes the drawer, shows loading, restarts at page 1
        // and re-enables load-more before fetching.
        page = 1;
        getCategoryBookListRequestBean.pageNum = page;
        drawerLayout_classification.closeDrawer(ll_fragment_self_reserved_right);

        if (customEmptyView != null) {//展示空视容加载中布局
            customEmptyView.setEmptyStatus(1);
        }

        //重新允许加载更多
        smartRefreshLayout_classFicationList.setEnableLoadMore(true);
        //刷新列表数据
        BookNestHttpClient.getInstance().getCategoryBookList(mContext, listCompositeDisposable, ClassificationActivity.this,
                800016, getCategoryBookListRequestBean);
    }

    @Override
    public void onFail(String msg, int requestCode, Map errorMap) {
        // Stops any refresh or load-more spinner first, whichever request failed.
        if (smartRefreshLayout_classFicationList != null) {
            smartRefreshLayout_classFicationList.closeHeaderOrFooter();
        }

        switch (requestCode) {
            // A failed book-list request clears the list and shows the fail view, which leads to
            // onRetry; a failed later page only steps the page back. Other failures only show a
            // toast.
            case 800016:
                // Example: loading page 3 fails, page returns to 2, and the next onLoadMore asks
                // for page 3 again while the rows already shown stay.
                if (page > 1) {
                    page--;
                    return;
                }
                classificationListAdapter.setList(null);
                customEmptyView.setFailView(msg);
                return;
            default:
                ToastUtils.showShort(msg);
                break;
        }
    }

    @Override
    public void onSuccessful(Object object, int requestCode, Map headerMap, int id) {
        // The tag list is folded when there are more than ten entries after "全部" is added;
        // otherwise the whole list is shown, the toggle is marked expanded and it is disabled.
        switch (requestCode){
            case 800015://----------全部的分类列表----------
                String json = JsonUtils.bean2Json(object);
                if (!TextUtils.isEmpty(json)) {
                    // The response object is turned back into JSON and parsed as a list of
                    // GetAllCategoryBean.
                    getAllCategoryBeanList = JsonUtils.json2ArrayByFastJson(json, GetAllCategoryBean.class);

                    //手动添加，默认的全部分类
                    GetAllCategoryBean categoryBean = new GetAllCategoryBean();
                    categoryBean.name = "  全部  ";
                    // Inserting at index 0 is what lets the tag click listener treat position 0 as
                    // "all categories".
                    getAllCategoryBeanList.add(0,categoryBean);

                    // Example: 15 server categories plus "全部" gives 16 entries, so the first ten
                    // are shown folded and the toggle is enabled; 7 server categories gives 8
                    // entries, all shown.
                    if (getAllCategoryBeanList != null && getAllCategoryBeanList.size() > 10) {
                        for (int i = 0; i < 10; i++) {
                            if (i < getAllCategoryBeanList.size())
                                unfoldAndFoldList.add(getAllCategoryBeanList.get(i));
                        }

                        classificationAdapter.setList(unfoldAndFoldList);
                        imageView_classFicationUpAndDown.setSelected(false);
                        imageView_classFicationUpAndDown.setEnabled(true);
                    } else {
                        classificationAdapter.setList(getAllCategoryBeanList);
                        imageView_classFicationUpAndDown.setSelected(true);
                        imageView_classFicationUpAndDown.setEnabled(false);
                    }
                }
                break;
            case 800016://----------分类下面的书籍列表----------
                String json2 = JsonUtils.bean2Json(object);
                // A null parse result skips the whole block, so the empty view and spinners are
                // left as they are.
                List<GetCategoryBookListBean> getCategoryBookListBeanList = JsonUtils.json2ArrayByFastJson(json2, GetCategoryBookListBean.class);
                if (getCategoryBookListBeanList != null) {
                    // The no-data tip appears only for an empty first page; an empty later page
                    // just ends paging.
                    if (getCategoryBookListBeanList.size() == 0 && page == 1){
                        customEmptyView.setNoDataTip("这儿什么都木有~换换别的叭~",R.drawable.user_book_empty_icon);
                    }else {//有大于0的数据
                        customEmptyView.hide();
                    }
                    // A page shorter than pageSize, or an empty one, is taken as the last page.
                    // With pageSize 10, a reply of 7 books gives 7 % 10 = 7, which turns load-more
                    // off; a reply of 10 keeps it on.
                    if (getCategoryBookListBeanList.size() == 0 || getCategoryBookListBeanList.size() % pageSize != 0){
                        //没有更多数据时关闭加载更多
                        smartRefreshLayout_classFicationList.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the list and scrolls back to the top, because it answers a
                    // new category, new filters, a refresh or a retry; later pages are appended.
                    if (page == 1) {
                        scrollViewClassification.scrollTo(0,0);
                        smartRefreshLayout_classFicationList.finishRefresh();
                        classificationListAdapter.setList(getCategoryBookListBeanList);
                    } else {
                        smartRefreshLayout_classFicationList.finishLoadMore();
                        classificationListAdapter.addData(getCategoryBookListBeanList);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetry() {
        // Called from the empty view's retry action after a failed first page; it reruns the book
        // request from page 1 with the current query and load-more enabled again.
        if (customEmptyView != null) {//展示空视容加载中布局
            customEmptyView.setEmptyStatus(1);
        }
        page = 1;
        getCategoryBookListRequestBean.pageNum = page;

        //重新允许加载更多
        smartRefreshLayout_classFicationList.setEnableLoadMore(true);
        //刷新列表数据
        BookNestHttpClient.getInstance().getCategoryBookList(mContext, listCompositeDisposable, ClassificationActivity.this,
                800016,getCategoryBookListRequestBean);
    }
}
