/*
 * Shows a two-column grid of the current user's works (type 0) or illustrations (type 1, the
 * default) and pages through them ten at a time. initView reads the type from the intent and
 * builds the grid, and initData requests page 1. Each HTTP response comes back through
 * onSuccessful or onFail, which merge it into mList and the adapter. mList, mPage and mTotal are
 * shared by load-more paging, the EventBus reload handler and item clicks. Item and add clicks
 * open the create, chapter or publish screen that fits the type.
 */
package com.jaltevan.orangecat.ui.user.activity.illustration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserIllustrationManageQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.artist.activity.ArtistPublishActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserCreateWorkActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkChapterActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPublishActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class UserIllustrationManageActivity extends BaseActivity implements HomeContract.ArtistManageView {
    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.recyclerView_artistManage)
    public RecyclerView recyclerViewArtistManage;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;

    public UserIllustrationManageQuickAdapter userIllustrationManageQuickAdapter;
    /**
     * mType picks the list and the click targets (0 works, 1 illustrations); mPage is the last
     * page requested, counting from 1; mTotal is the item count the server last reported, and the
     * load-more check compares it against mList.
     */
    public int mType = 1, mPage = 1, mTotal;//0 是作品管理  1是插画管理
    /**
     * Once page 1 has loaded, index 0 holds a null placeholder, so real items start at index 1 and
     * the list size runs one above the item count.
     */
    public List<ArtistRecommendBean> mList = new ArrayList<>();

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_illustration_manage_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for RefreshEvent posts so other screens can make this list reload; onDestroy
        // unregisters so the bus stops holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Starts over from page 1 with a loading dialog; the event-driven reloads and load-more
        // pass false instead.
        mPage = 1;
        setData(true);
    }

    @Override
    public void initView() {
        // Only load-more paging is used; pull-to-refresh stays off, and full reloads come through
        // refreshEventBus.
        smartRefreshLayoutBaseList.setEnableRefresh(false);
        if (getIntent() != null) {
            // A missing extra falls back to 1, so the screen opens as illustration management by
            // default.
            mType = getIntent().getIntExtra("type", 1);
        }

        // Any type other than 0 gets the illustration titles, though item clicks act only for 0
        // and 1.
        if (mType == 0) {
            textViewBaseTitle.setText("作品管理");
            textViewRightBtn.setText("创建作品");
        } else {//1 插画管理
            textViewBaseTitle.setText("插画管理");
            textViewRightBtn.setText("创建插画");
        }

        Window window = getWindow();
        View decor = window.getDecorView();
        // Asks for dark status-bar icons over the light bar colour set below; setStatusBarColor is
        // only called from API 21.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }

        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(Color.parseColor("#222222"));

        recyclerViewArtistManage.setLayoutManager(new GridLayoutManager(this, 2));

        if (userIllustrationManageQuickAdapter == null) {
            // Created once and reused if initView runs again; the adapter starts with no data and
            // receives mList after the first response.
            userIllustrationManageQuickAdapter = new UserIllustrationManageQuickAdapter(-1, null, this, mType);
        }
        recyclerViewArtistManage.setAdapter(userIllustrationManageQuickAdapter);

        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The minus one discounts the null placeholder. With mTotal 25, page 1 gives size
                // 11 and 10 < 25, so page 2 loads; after page 3 the size is 26, 25 < 25 fails, and
                // the footer shows no more data.
                if (mList != null && mList.size() - 1 < mTotal) {
                    mPage++;
                    setData(false);//loadMore
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });
    }

    /**
     * Requests page mPage of ten items for the logged-in user, using the work list for type 0 and
     * the illustration list otherwise; this activity is passed as the callback view, so results
     * land in onSuccessful or onFail.
     */
    private void setData(boolean isNeedDialog) {
        if (mType == 0) {
            UserHttpClient.getInstance().getPersonalWorkList(this, listCompositeDisposable, this, isNeedDialog, mPage, 10, UserUtils.getUserId(), 1);
        } else {
            UserHttpClient.getInstance().getPersonalArtistList(this, listCompositeDisposable, this, isNeedDialog, mPage, 10, UserUtils.getUserId(), 1);
        }
    }

    @Override
    public void onFail(String msg, int requestCode, Map hashMap) {
        // Steps back the page that a failed load-more advanced, so the next scroll retries the
        // same page; page 1 is never taken below 1.
        if (mPage > 1) {
            mPage--;
        }
        if (smartRefreshLayoutBaseList != null) {
            // Stops the header or footer spinner so a later scroll can trigger loading again.
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map hashMap, int total) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }
        // Only the two list request codes are merged; an empty serialised payload is ignored and
        // the list stays as it was.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data)) && (requestCode == 5005 || requestCode == 2001)) {
            setAdapterData(data, total);
        }
    }

    private void setAdapterData(Object data, int total) {
        // Page 1 rebuilds the list with the null placeholder first, and later pages append; the
        // whole list is handed to the adapter again each time.
        mTotal = total;
        if (mPage == 1) {//第一页首项为空占位
            mList.clear();
            mList.add(null);
            mList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), ArtistRecommendBean.class));
        } else {
            mList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), ArtistRecommendBean.class));
        }
        userIllustrationManageQuickAdapter.setNewData(mList);
        userIllustrationManageQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void artistManageItemClick(int position, int innerPosition) {//create   edit
        // For works, innerPosition 0 opens the create screen and any other value opens the chapter
        // list; both pass the bookId as text, or an empty string when it is -1.
        if (mType == 0) {
            if (innerPosition == 0) {//去创作页面
                Intent intent = new Intent(UserIllustrationManageActivity.this, UserCreateWorkActivity.class);
                intent.putExtra("bookId", mList.get(position).getBookId() != -1 ? mList.get(position).getBookId() + "" : "");
                startActivity(intent);
            } else {//编辑作品  去章节列表页
                Intent intent = new Intent(UserIllustrationManageActivity.this, UserWorkChapterActivity.class);
                intent.putExtra("bookId", mList.get(position).getBookId() != -1 ? mList.get(position).getBookId() + "" : "");
                startActivity(intent);
            }
        } else {//去编辑插画页面
            if (mType == 1) {
                // Passes type 2 together with the clicked bean, so the publish screen opens for
                // editing that illustration.
                Intent intent = new Intent(UserIllustrationManageActivity.this, ArtistPublishActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("mDetailsHeadBean", mList.get(position));
                startActivity(intent);
            }
        }
    }

    @Override
    public void artistManageAddClick() {
        if (mType == 1) {
            startActivity(ArtistPublishActivity.class);
        } else {
            startActivity(UserWorkPublishActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // Each event reloads page 1 only when it matches this screen's type. The empty bean added
        // after clearing stays only until the response arrives, because page 1 clears the list
        // again.
        switch (event) {
            case REFRESH_ARTIST_MANAGE_LIST:
                if (mType == 1) {
                    if (mList != null) {
                        if (mList != null)
                            mList.clear();

                        mList.add(new ArtistRecommendBean());
                        mPage = 1;
                        setData(false);
                    }
                }
                break;
            case REFRESH_CHANGE_WORKINFO:
                if (mType == 0) {
                    if (mList != null) {
                        if (mList != null)
                            mList.clear();

                        mList.add(new ArtistRecommendBean());
                        mPage = 1;
                        setData(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.imageView_back, R.id.textView_rightBtn})
    public void onViewClicked(View view) {
        // Back finishes the activity; the right button opens the same create screen as
        // artistManageAddClick.
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_rightBtn:
                if (mType == 1) {
                    startActivity(ArtistPublishActivity.class);
                } else {
                    startActivity(UserWorkPublishActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
