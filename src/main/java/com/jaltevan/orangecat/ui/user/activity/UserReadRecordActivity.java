/*
 * Shows the user's reading history as a paged list with pull-to-refresh and load-more. From it the
 * user can open a book in the reader, add or remove a book from the bookshelf, or enter an edit
 * mode to select and delete records. Every list request goes through getUserReadRecordList with
 * page size 10, and results come back through onSuccessful or onFail, which branch on the listener
 * tag. The isRefresh flag, set before each page-1 request, decides in setAdapterData whether the
 * response replaces mReadList or is appended to it. mReadList, mCheckReadList, isEdit and isAll
 * are shared state that the click handlers, setBottomView and setEditJudgeView keep in step, and
 * EventBus registration spans onCreate to onDestroy so a REFRESH_BOOKSHELF_RECORD event triggers a
 * reload.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.ReadeBookBean;
import com.jaltevan.model.user.UserReadRecordBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserReadRecordQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.util.QuickClickUtils;
import com.jaltevan.orangecat.view.HomeContract;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍阅读记录
 */
public class UserReadRecordActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView, CustomEmptyView.OnRetryListener {

    @BindView(R.id.imageView_back)        public ImageView       imageViewBack;
    @BindView(R.id.textView_rightBtn)     public TextView        textViewEditBtn;
    @BindView(R.id.recyclerView_readRecord)      public RecyclerView    recyclerViewReadRecord;
    @BindView(R.id.smartRefreshLayout_view) public SmartRefreshLayout smartRefreshLayoutView;
    @BindView(R.id.textView_allText)       public TextView        textViewAllText;
    @BindView(R.id.textView_delText)       public TextView        textViewDelText;
    @BindView(R.id.textView_baseTitle)     public TextView        textViewBaseTitle;
    @BindView(R.id.customEmptyView)         public CustomEmptyView customEmptyView;

    /**
     * Total record count reported with the last list response; load-more compares the size of
     * mReadList against it to decide whether another page exists.
     */
    public int                      mTotal;
    /**
     * Reused id buffer for delete requests: it holds one book id for a bookshelf removal, or the
     * record ids of every checked item for a record deletion.
     */
    public ArrayList<String>        boodIdsList;
    /**
     * Created on the first delete-all confirmation and reused afterwards, so its content text is
     * set only once.
     */
    public BaseTwoBtnDialog         baseTwoBtnDialog;
    /**
     * Records currently shown, in adapter order; positions from adapter callbacks index straight
     * into it, so it must hold the same rows the adapter displays.
     */
    public List<UserReadRecordBean> mReadList        = new ArrayList<>();
    public boolean                  isEdit           = false;
    /**
     * True when every record is checked; setBottomView recomputes it from the two list sizes, and
     * it decides whether the select-all button checks or unchecks everything.
     */
    public boolean                  isAll            = false;
    public UserReadRecordQuickAdapter userReadRecordQuickAdapter;
    /**
     * Records checked in edit mode; created in initView and rebuilt from the check flags after
     * each row toggle.
     */
    public List<UserReadRecordBean>   mCheckReadList;
    /**
     * 1-based index of the last requested page; reset to 1 for every full reload and incremented
     * before each load-more request.
     */
    public int                        mPage          = 1;
    /**
     * Position whose bookshelf button was tapped last; the success branches use it to find and
     * redraw that row once the request returns.
     */
    public int                        mChangeAddBookPos;
    /**
     * Set true before every page-1 request so the next list response replaces mReadList instead of
     * being appended; cleared after each list response.
     */
    public boolean isRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.user_read_record_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public void initData() {
        // Initial load asks for page 1 and marks it as a refresh so the response replaces the
        // list.
        mPage = 1;
        isRefresh = true;
        UserHttpClient.getInstance().getUserReadRecordList(this, listCompositeDisposable, this, false, mPage, 10);
        UMStatisticsReportUtils.Companion.getInstance().payViewClick("readingnotes_ym",this);
    }

    @Override
    public void initView() {
        textViewBaseTitle.setText("我的阅读记录");
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }
        recyclerViewReadRecord.setLayoutManager(new LinearLayoutManager(this));
        // Applies the non-edit state before any data arrives: edit label, hidden bottom buttons,
        // refresh enabled.
        setEditJudgeView();
        mCheckReadList = new ArrayList<>();
        textViewEditBtn.setBackgroundResource(R.drawable.user_text_uncheck60_btn);
        textViewEditBtn.setTextColor(0xFF222222);

        // Pull-to-refresh reloads from page 1; setEditJudgeView turns it off while editing.
        smartRefreshLayoutView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            isRefresh = true;
            UserHttpClient.getInstance().getUserReadRecordList(this, listCompositeDisposable, this, false, mPage, 10);
        });
        smartRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only while fewer records are held than the server
                // total: with a total of 25 and 20 loaded, page 3 is requested, while 25 of 25
                // closes the footer in the no-more-data state.
                if (mReadList.size() < mTotal) {
                    // The counter is incremented before the call, so mPage stays advanced even if
                    // this request fails.
                    UserHttpClient.getInstance().getUserReadRecordList(UserReadRecordActivity.this, listCompositeDisposable, UserReadRecordActivity.this, false, ++mPage, 10);
                } else {
                    smartRefreshLayoutView.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });

        // The adapter starts empty; setAdapterData fills it when the first list response arrives.
        if (userReadRecordQuickAdapter == null) {
            userReadRecordQuickAdapter = new UserReadRecordQuickAdapter(R.layout.user_read_record_item, null, isEdit);
        }
        recyclerViewReadRecord.setAdapter(userReadRecordQuickAdapter);
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFail(String message, int lisenerTag, Map paramsMap) {
        // The header or footer is closed on every failure so a running refresh or load-more
        // indicator stops.
        if (smartRefreshLayoutView != null) {
            smartRefreshLayoutView.closeHeaderOrFooter();
        }
        // Only a failed list request clears the list and shows the failure view; failures with
        // other tags just stop the indicator.
        if (lisenerTag == 5003) {
            userReadRecordQuickAdapter.setList(null);
            customEmptyView.setFailView(message);
        }
    }

    @Override
    public void onRetry() {
        mPage = 1;
        isRefresh = true;
        // Retry from the failure view reloads page 1; unlike the other reload paths it passes true
        // as the fourth argument.
        UserHttpClient.getInstance().getUserReadRecordList(this, listCompositeDisposable, this, true, mPage, 10);
    }

    @Override
    public void onSuccessful(Object data, int lisenerTag, Map paramsMap, int total) {
        if (smartRefreshLayoutView != null) {
            smartRefreshLayoutView.closeHeaderOrFooter();
        }
        // Responses whose data serializes to an empty string are ignored entirely.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            // Tag 5003 carries one page of records together with the server total.
            if (lisenerTag == 5003) {
                setAdapterData(data, total);
            } else if (lisenerTag == 800021) {
                if (mReadList != null && mReadList.size() > 0) {
                    if (mReadList.get(mChangeAddBookPos).getAppBook() != null) {
                        mReadList.get(mChangeAddBookPos).getAppBook().setIsCollect(true);
                        userReadRecordQuickAdapter.notifyItemChanged(mChangeAddBookPos);
                    }
                    ToastUtils.showShort("收藏成功~");
                    ALiSLS.getInstance().bookCollection(mReadList.get(mChangeAddBookPos).getBookId() + "", mReadList.get(mChangeAddBookPos).getAppBook().getBookTitle());
                    EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                }
            } else if (lisenerTag == 5004) {
                if (mReadList != null && mReadList.size() > 0) {
                    if (mReadList.get(mChangeAddBookPos).getAppBook() != null) {
                        mReadList.get(mChangeAddBookPos).getAppBook().setIsCollect(false);
                        userReadRecordQuickAdapter.notifyItemChanged(mChangeAddBookPos);
                    }
                    ToastUtils.showShort("取消收藏~");
                    EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                }
            } else if (lisenerTag == 5012) {
                ToastUtils.showShort("删除成功~");
                mCheckReadList.clear();
                isAll = false;
                isEdit = false;
                setEditJudgeView();
                mPage = 1;
                isRefresh = true;
                UserHttpClient.getInstance().getUserReadRecordList(this, listCompositeDisposable, this, false, mPage, 10);
            }
        }
    }

    /**
     * 展示列表数据
     */
    private void setAdapterData(Object data, int total) {
        // The empty tip is shown when the server total is 0; otherwise the empty view is hidden.
        mTotal = total;
        if (total == 0) {
            customEmptyView.setNoDataTip("快去开启你的阅读时光吧～", R.drawable.user_read_record_empty_icon);
        } else {
            customEmptyView.hide();
        }

        // A refresh replaces mReadList with the parsed page and gives that same list to the
        // adapter. A load-more parses the page separately and adds it to both mReadList and the
        // adapter, so adapter positions keep matching list indexes.
        if (isRefresh) {
            mReadList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data),
                    UserReadRecordBean.class);
            userReadRecordQuickAdapter.setList(mReadList);
        } else {
            List<UserReadRecordBean> pageList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data),
                    UserReadRecordBean.class);
            mReadList.addAll(pageList);
            userReadRecordQuickAdapter.addData(pageList);
        }
        isRefresh = false;

        // The listeners are registered on every list response; the handlers read mReadList when
        // invoked, so they follow whichever list is current.
        userReadRecordQuickAdapter.addChildClickViewIds(R.id.constraintLayout_read_record_item, R.id.imageView_addBookBtn);
        //长按进入编辑状态
        userReadRecordQuickAdapter.addChildLongClickViewIds(R.id.constraintLayout_read_record_item);
        // A long press on a row switches to edit mode; returning false leaves the event
        // unconsumed.
        userReadRecordQuickAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            isEdit = true;
            setEditJudgeView();
            return false;
        });

        userReadRecordQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // A row tap toggles its selection in edit mode and opens the reader otherwise; see
                // setItemData.
                case R.id.constraintLayout_read_record_item:
                    if (mReadList != null && mReadList.size() > 0) {
                        setItemData(position);
                    }
                    break;
                case R.id.imageView_addBookBtn:
                    // The position is saved before the request because the success callback
                    // receives only the tag and must find the row again.
                    mChangeAddBookPos = position;
                    if (mReadList != null && mReadList.size() > 0 && mReadList.get(mChangeAddBookPos).getAppBook() != null) {
                        // Books not yet collected are added to the bookshelf; collected ones are
                        // removed by sending their single book id to bookShelfDel.
                        if (!mReadList.get(position).getAppBook().isIsCollect()) {
                            BookNestHttpClient.getInstance().addBookCase(this, listCompositeDisposable, this, 800021, mReadList.get(position).getBookId() + "", UserUtils.getUserId());
                        } else {
                            if (boodIdsList == null) {
                                boodIdsList = new ArrayList<>();
                            }
                            boodIdsList.clear();
                            boodIdsList.add(mReadList.get(position).getBookId() + "");
                            UserHttpClient.getInstance().bookShelfDel(this, listCompositeDisposable, this, false, boodIdsList);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.imageView_back, R.id.textView_rightBtn, R.id.textView_allText, R.id.textView_delText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_rightBtn:
                if (!isEdit) {
                    isEdit = true;
                } else {
                    isEdit = false;
                }
                setEditJudgeView();
                break;
            case R.id.textView_allText:
                // Select-all toggles: when not all are checked it checks every record and copies
                // them into mCheckReadList, otherwise it unchecks all and empties that list. The
                // adapter is then given the list again so every row redraws its check state.
                if (mReadList != null && mReadList.size() > 0) {
                    if (!isAll) {
                        isAll = true;
                        if (mCheckReadList != null) {
                            mCheckReadList.clear();
                        }

                        for (UserReadRecordBean bean : mReadList) {
                            bean.setCheck(true);
                        }
                        mCheckReadList.addAll(mReadList);
                    } else {
                        isAll = false;
                        for (UserReadRecordBean bean : mReadList) {
                            bean.setCheck(false);
                        }
                        mCheckReadList.clear();
                    }
                    setBottomView();
                    userReadRecordQuickAdapter.setList(mReadList);
                }
                break;
            case R.id.textView_delText:
                // Deletion needs at least one checked record. Deleting every record first asks for
                // confirmation, and the dialog's right button leads to setReadRecordDel; a partial
                // selection is deleted at once.
                if (mCheckReadList == null || mCheckReadList.size() == 0) {
                    ToastUtils.showShort("请选择删除书籍");
                } else {
                    if (mReadList != null && mCheckReadList.size() == mReadList.size()) {
                        if (baseTwoBtnDialog == null) {
                            baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 1);
                            baseTwoBtnDialog.setContent("是否将所选内容全部删除？");
                        }
                        baseTwoBtnDialog.show();
                    } else {
                        setReadRecordDel();
                    }
                }
                break;
        }
    }

    /**
     * 设置底部view
     */
    private void setBottomView() {
        // Labels follow the counts: with 3 of 5 checked, isAll becomes false, the left button
        // reads 全选 and the delete button shows 删除（3） on the theme background. With 5 of 5 it reads
        // 反选. With nothing checked the delete button shows 删除（0） on the gray background, and an
        // empty list with nothing checked also counts as all selected.
        if (mReadList.size() == mCheckReadList.size()) {
            isAll = true;
            textViewAllText.setText("反选");
        } else {
            isAll = false;
            textViewAllText.setText("全选");
        }

        if (mCheckReadList.size() == 0) {
            textViewDelText.setText("删除（" + 0 + "）");
            textViewDelText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_gray_bg);
            textViewDelText.setTextColor(Color.WHITE);
        } else {
            textViewDelText.setText("删除（" + mCheckReadList.size() + "）");
            textViewDelText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_theme_bg);
            textViewDelText.setTextColor(0xFF222222);
        }
    }

    /**
     * 编辑状态视图
     */
    private void setEditJudgeView() {
        // Editing shows the select-all and delete buttons and turns off pull-to-refresh, and the
        // adapter receives the same flag. The null check covers the call from initView, which runs
        // before the adapter is created.
        if (!isEdit) {
            textViewEditBtn.setText("编辑");
            textViewAllText.setVisibility(View.GONE);
            textViewDelText.setVisibility(View.GONE);
            smartRefreshLayoutView.setEnableRefresh(true);
        } else {
            textViewEditBtn.setText("取消");
            textViewAllText.setVisibility(View.VISIBLE);
            textViewDelText.setVisibility(View.VISIBLE);
            smartRefreshLayoutView.setEnableRefresh(false);
        }
        if (userReadRecordQuickAdapter != null) {
            userReadRecordQuickAdapter.setmIsEdit(isEdit);
        }
    }

    private void setItemData(int position) {
        if (isEdit) {
            // In edit mode a tap flips the row's check flag. mCheckReadList is then rebuilt from
            // all flags in list order rather than patched, so after each tap it matches the flags
            // exactly.
            if (mReadList.get(position).isCheck()) {
                mReadList.get(position).setCheck(false);
            } else {
                mReadList.get(position).setCheck(true);
            }
            userReadRecordQuickAdapter.setList(mReadList);
            if (mCheckReadList != null) {
                mCheckReadList.clear();
            }
            for (UserReadRecordBean bean : mReadList) {
                if (bean.isCheck()) {
                    mCheckReadList.add(bean);
                }
            }
            setBottomView();
        } else {
            //前往阅读
            if (!QuickClickUtils.INSTANCE.isFastClick()) {
                // The method returns here whenever isFastClick reports false, so the reader opens
                // only when it reports true.
                return;
            }

            // Book details for the reader are copied only when the record carries an appBook, and
            // each text field only when non-empty; otherwise the bean keeps its defaults.
            ReadeBookBean bean = new ReadeBookBean();
            if (mReadList.get(position).getAppBook() != null) {
                if (!TextUtils.isEmpty(mReadList.get(position).getAppBook().authorName)) {
                    bean.setAuthorName(mReadList.get(position).getAppBook().authorName);
                }
                if (!TextUtils.isEmpty(mReadList.get(position).getAppBook().category_name_1)) {
                    bean.setCategory_name_1(mReadList.get(position).getAppBook().category_name_1);
                }
                bean.setCategory_id_1(mReadList.get(position).getAppBook().getCategoryId1());
                if (!TextUtils.isEmpty(mReadList.get(position).getAppBook().category_name_2)) {
                    bean.setCategory_name_2(mReadList.get(position).getAppBook().category_name_2);
                }
                bean.setCategory_id_2(mReadList.get(position).getAppBook().getCategoryId2());
                bean.setAuthorId(mReadList.get(position).getAppBook().userId + "");
                if (!TextUtils.isEmpty(mReadList.get(position).getAppBook().getBookTitle())) {
                    bean.setBookName(mReadList.get(position).getAppBook().getBookTitle());
                }
                bean.setSite(mReadList.get(position).getAppBook().site);
            }
            // The reader receives the record's book id, content id and order as strings. The title
            // falls back to an empty string when there is no appBook, and auto_ai_listen and
            // auto_read_book are sent as an empty string and the string false.
            Intent intent = new Intent(this, ReaderBookActivity.class);
            intent.putExtra("book_id", mReadList.get(position).getBookId() + "");
            intent.putExtra("book_title", mReadList.get(position).getAppBook() != null ?
                    mReadList.get(position).getAppBook().getBookTitle() : "");
            intent.putExtra("from_type", "UserReadRecordActivity");
            intent.putExtra("content_id", mReadList.get(position).contentId + "");
            intent.putExtra("order", mReadList.get(position).cOrder + "");
            intent.putExtra("position", 20);
            intent.putExtra("auto_ai_listen", "");
            intent.putExtra("auto_read_book", "false");
            intent.putExtra("read_book_report_bean", bean);
            startActivity(intent);
        }
    }

    /**
     * Nothing is done for the left button; only the right button goes on to delete.
     */
    @Override
    public void leftClick(int count) {

    }

    @Override
    public void rightBtnClick(int count) {
        setReadRecordDel();
    }

    /**
     * Sends the ids of every checked record, taken from getId rather than getBookId, unlike the
     * bookshelf removal, which sends book ids.
     */
    private void setReadRecordDel() {
        if (boodIdsList == null) {
            boodIdsList = new ArrayList<>();
        }
        boodIdsList.clear();

        for (UserReadRecordBean bean : mCheckReadList) {
            boodIdsList.add(String.valueOf(bean.getId()));
        }
        UserHttpClient.getInstance().readRecordfDel(this, listCompositeDisposable, this, false, boodIdsList);
    }

    /**
     * Runs on the main thread because the reload it starts ends in view updates. It reloads page 1
     * only once initView has created the adapter, and it ignores every other event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        switch (event) {
            case REFRESH_BOOKSHELF_RECORD:
                if (userReadRecordQuickAdapter != null) {
                    mPage = 1;
                    isRefresh = true;
                    UserHttpClient.getInstance().getUserReadRecordList(this, listCompositeDisposable, this, false, mPage, 10);
                }
                break;
            default:
                break;
        }
    }
}
