/*
 * Shows a paged list of the people a user follows (mAction 0) or of that user's fans (mAction 1),
 * with pull-to-refresh, load-more, retry from the empty view, a name search over the loaded rows
 * and a follow button on each row. initData reads the action and user id from the arguments and
 * requests page 1. Results come back through onSuccessful and onFail keyed by request type: 1001
 * and 1009 carry list pages and 1007 carries a follow result. The host context must implement
 * HomeContract.FollowFansNumView, which gets the counts, the search-box state and change notices.
 * EventBus events resume a follow after login and reload the follow list when it changes.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.dynamic.DynamicFollowHeadBean;
import com.jaltevan.model.user.UserLoginEventBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserFollowFansQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.ActivityUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class UserFollowFansFragment extends BaseFragment implements CustomEmptyView.OnRetryListener {
    @BindView(R.id.recyclerView_follow_fragment)
    public RecyclerView recyclerViewFollowFragment;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Set by newInstance and cleared in onDestroy.
     */
    public static UserFollowFansFragment fragment;

    public UserFollowFansQuickAdapter userFollowOrFansQuickAdapter;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    public HomeContract.FollowFansNumView mView;

    /**
     * Holds every row loaded so far. A page-1 result replaces it and each later page is appended.
     */
    public List<DynamicFollowHeadBean> mFollowOrFansList;

    public String mUserId;

    /**
     * 0 loads the follow list, 1 loads the fans list
     */
    public int mAction;

    /**
     * The page number starts at 1. Refresh, retry and reload events reset it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    public int mPage = 1;

    /**
     * mAuthorId, followType and mPos are captured when a follow button is clicked, so the follow
     * can still be sent after a login round trip.
     */
    public String mAuthorId;

    /**
     * Follow state of the clicked entry, "0" means not followed yet
     */
    public String followType;
    /**
     * Position of the clicked entry
     */
    public int mPos;

    /**
     * Reused on each search to collect the matching rows.
     */
    public ArrayList<DynamicFollowHeadBean> searchAlllist;

    /**
     * The total the server reports for the whole list, not the loaded count, and load-more
     * compares the loaded count against it.
     */
    public int mTotal;

    public static UserFollowFansFragment newInstance(int action, String uid) {
        fragment = new UserFollowFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("userId", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filters the loaded list by user name and marks the matches
     *
     * @param key
     */
    private void searchData(String key) {
        if (searchAlllist == null) {
            searchAlllist = new ArrayList<>();
        } else {
            searchAlllist.clear();
        }

        // Rows with an empty name keep their old isMatch and key and never match. contains is
        // case-sensitive, so the key "an" matches "Dan" but not "Annie".
        for (DynamicFollowHeadBean bean : mFollowOrFansList) {
            if (!TextUtils.isEmpty(bean.getUserName())) {
                if (bean.getUserName().contains(key)) {
                    bean.isMatch = true;
                    bean.key = key;
                    searchAlllist.add(bean);
                } else {
                    bean.isMatch = false;
                    bean.key = "";
                }
            }
        }

        if (searchAlllist != null && searchAlllist.size() > 0) {
            customEmptyView.hide();
            // The adapter gets its own copy, so clearing searchAlllist on the next search leaves
            // the shown rows alone.
            userFollowOrFansQuickAdapter.setNewData(new ArrayList<>(searchAlllist));
        } else {
            if (userFollowOrFansQuickAdapter != null) {
                userFollowOrFansQuickAdapter.setNewData(null);
            }
            customEmptyView.setNoDataTip("\u5217\u8868\u4e2d\u627e\u4e0d\u5230\u8fd9\u4e2a\u4eba\u54e6~ ");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_follow_fragment;
    }

    @Override
    public void initView() {
        recyclerViewFollowFragment.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built only once and reattached to each new RecyclerView, so loaded rows
        // survive the view being re-created.
        if (userFollowOrFansQuickAdapter == null) {
            userFollowOrFansQuickAdapter = new UserFollowFansQuickAdapter(R.layout.user_follow_fans_item, null);
        }
        recyclerViewFollowFragment.setAdapter(userFollowOrFansQuickAdapter);

        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            setData(false);
        });
        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More is requested only while fewer rows are loaded than the total: with 20 of 25
                // loaded, page 3 is fetched, and with 25 of 25, or before any page has arrived,
                // the footer switches to no more data.
                if (mFollowOrFansList != null && mFollowOrFansList.size() < mTotal) {
                    mPage++;
                    setData(false);
                } else {
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });

        customEmptyView.setRetryListener(this);
    }

    /**
     * Requests one page of 10 rows for mUserId, the follow list for action 0 and the fans list for
     * action 1. Any other action sends nothing. The reply reaches onSuccessful or onFail on this
     * fragment.
     */
    private void setData(boolean isShowProgress) {
        if (mAction == 0) {
            UserHttpClient.getInstance().getUserFollowList(getContext(),
                    listCompositeDisposable,
                    this,
                    isShowProgress,
                    mPage,
                    10,
                    mUserId);
        } else if (mAction == 1) {
            UserHttpClient.getInstance().getUserFansList(getContext(),
                    listCompositeDisposable,
                    this,
                    isShowProgress,
                    mPage,
                    10,
                    mUserId);
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mAction = getArguments().getInt("action", 0);
            mUserId = getArguments().getString("userId");
        }

        // Without a user id no request is made and only a toast is shown.
        if (!TextUtils.isEmpty(mUserId)) {
            setData(false);
        } else {
            ToastUtils.showShort("\u7528\u6237id\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    @Override
    public void onSuccessful(Object data, int requestType, Map map, int total) {
        // The refresh header or footer is closed for every reply, including follow results.
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }

        // A reply whose data serializes to an empty JSON string is ignored apart from closing the
        // header or footer.
        if (data != null && !TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            switch (requestType) {
                case 1001:
                case 1009:
                    setFollowOrFansData(data, total);
                    break;
                case 1007:
                    setFollowBtn((String) data, map);
                    break;
            }
        }
    }

    @Override
    public void onFail(String msg, int requestType, Map map) {
        if (smartRefreshLayoutBaseList != null) {
            smartRefreshLayoutBaseList.closeHeaderOrFooter();
        }

        switch (requestType) {
            case 1001:
            case 1009:
                // A failed later page keeps the loaded rows and steps back to the last loaded page.
                if (mPage > 1) {
                    mPage--;
                    break;
                }
                // The first page failed, so the search box is turned off, the rows are cleared and
                // the failure message is shown in the empty view. Request types other than list
                // pages only close the header or footer.
                if (mView != null) {
                    mView.searchViewState(false);
                }

                if (userFollowOrFansQuickAdapter != null) {
                    userFollowOrFansQuickAdapter.setList(null);
                }
                customEmptyView.setFailView(msg);
                break;
        }
    }

    @Override
    public void onRetry() {
        // A retry starts again from page 1 and, unlike refresh, shows the progress indicator.
        mPage = 1;
        setData(true);
    }

    /**
     * @param data
     * @param total
     */
    private void setFollowOrFansData(Object data, int total) {
        mTotal = total;

        if (mView != null) {
            mView.searchViewState(true);
        }

        // A total of zero shows the tab's no-data tip, and any other total hides the empty view.
        if (mTotal == 0) {
            customEmptyView.setNoDataTip(mAction == 0 ? "\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u7684\u4eba\u5462~"
                    : "\u60a8\u8fd8\u6ca1\u6709\u7c89\u4e1d\u54df~");
        } else {
            customEmptyView.hide();
        }

        // The host is told the total: as the follow count on the follow tab and as the fans count
        // on the fans tab.
        if (mAction == 0) {
            mView.followNum(mTotal);
        } else {
            mView.fansNum(mTotal);
        }

        // Ten rows on page 1 followed by ten on page 2 leave 20 rows in mFollowOrFansList.
        if (mPage == 1) {
            mFollowOrFansList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), DynamicFollowHeadBean.class);
        } else {
            mFollowOrFansList.addAll(JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), DynamicFollowHeadBean.class));
        }

        userFollowOrFansQuickAdapter.setNewData(mFollowOrFansList);

        // The click setup is repeated on each page result; the listener reads the adapter's rows
        // (the search filter's when it is on) at click time.
        userFollowOrFansQuickAdapter.addChildClickViewIds(
                //item
                R.id.constraint_itemView,
                //follow button
                R.id.textView_followBtn);

        userFollowOrFansQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                //item
                case R.id.constraint_itemView:
                    Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                    intent.putExtra("mUserId", userFollowOrFansQuickAdapter.getItem(position).getUserId() + "");
                    startActivity(intent);
                    break;
                //follow button
                case R.id.textView_followBtn:
                    // The follow state, position and user id are read from the adapter's row, so
                    // they match the filtered list while a search is on.
                    if (mFollowOrFansList != null && mFollowOrFansList.size() > 0) {
                        followType = userFollowOrFansQuickAdapter.getItem(position).getIs_follow() + "";
                        mPos = position;
                        mAuthorId = userFollowOrFansQuickAdapter.getItem(position).getUserId() + "";
                    }

                    // When logged in, the follow request is sent at once with status 1. Otherwise
                    // the login screen opens with tag 1000005, and refreshEventBus matches that
                    // tag to resume the follow.
                    if (UserUtils.isLogin()) {
                        setFollowLogin(1);
                    } else {
                        ActivityUtils.startLoginActivity(getContext(), 1000005);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Follows or unfollows the selected author
     *
     * @param status
     */
    private void setFollowLogin(int status) {
        // A followType of "0" sends a follow request and any other value sends an unfollow. The
        // click position travels with the request and comes back in the result map for
        // setFollowBtn.
        if (!TextUtils.isEmpty(followType)) {
            if (followType.equals("0")) {
                UserHttpClient.getInstance().addFollowAuthor(getContext(),
                        listCompositeDisposable,
                        this,
                        false,
                        mAuthorId,
                        mPos);
            } else {
                //status 2 comes from the login callback, which never unfollows
                if (status != 2) {
                    UserHttpClient.getInstance().cancleFollowAuthor(getContext(),
                            listCompositeDisposable,
                            this,
                            false,
                            mAuthorId,
                            mPos);
                }
            }
        }
    }

    /**
     * Updates the follow state of the entry at the request's position
     *
     * @param id
     */
    private void setFollowBtn(String id, Map map) {
        // The host is told the follow state changed. On the fans tab a REFRESH_FOLLOW_LIST event
        // is also posted, and only the follow tab's handler reloads on it.
        mView.isChange(true);

        if (mAction == 1) {
            EventBus.getDefault().post(RefreshEvent.REFRESH_FOLLOW_LIST);
        }

        if (map != null) {
            if (mFollowOrFansList != null && mFollowOrFansList.size() > 0) {
                // The row is found by the position sent with the request. Its new state is parsed
                // from the returned id, so "1" gives 1 and an empty id gives 0.
                int position = (int) map.get("position");
                userFollowOrFansQuickAdapter.getItem(position).setIs_follow(!TextUtils.isEmpty(id) ? Integer.parseInt(id) : 0);

                // The adapter keeps the rows it shows, the filtered ones when a name is searched.
                userFollowOrFansQuickAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a context that does not implement FollowFansNumView throws at once.
        if (context instanceof HomeContract.FollowFansNumView) {
            mView = (HomeContract.FollowFansNumView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check matters because EventBus rejects registering the same subscriber twice, and
        // onCreateView can run again when the view is re-created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment = null;
        }

        // Unregistering here pairs with the registration in onCreateView, so events stop once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Continues the pending follow after login
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserLoginEventBean bean) {
        // Only the login started from a follow button, tagged 1000005, resumes the saved follow.
        // Status 2 makes sure that path never unfollows.
        if (bean.loginTag == 1000005) {
            setFollowLogin(2);
        }
    }

    /**
     * Reloads the follow list when it has changed
     *
     * @param type
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent type) {
        // Only the follow tab reacts, reloading from page 1 without progress.
        if (mAction == 0 && type == RefreshEvent.REFRESH_FOLLOW_LIST) {
            mPage = 1;
            setData(false);
        }
    }

    /**
     * Searches the loaded list
     *
     * @param content
     */
    public void setSearchData(String content) {
        // A non-empty query over loaded rows filters them. An empty query over loaded rows clears
        // every match flag and shows the full list again. With nothing loaded, the rows are
        // cleared and the tab's no-data tip is shown.
        if (!TextUtils.isEmpty(content) && mTotal != 0 && mFollowOrFansList != null && mFollowOrFansList.size() > 0) {
            searchData(content);
        } else {
            if (userFollowOrFansQuickAdapter != null && mTotal != 0 && mFollowOrFansList != null && mFollowOrFansList.size() > 0) {
                customEmptyView.hide();

                for (DynamicFollowHeadBean bean : mFollowOrFansList) {
                    bean.isMatch = false;
                    bean.key = "";
                }
                userFollowOrFansQuickAdapter.setNewData(mFollowOrFansList);
            } else {
                if (customEmptyView != null) {

                    if (userFollowOrFansQuickAdapter != null) {
                        userFollowOrFansQuickAdapter.setNewData(null);
                    }

                    customEmptyView.setNoDataTip(mAction == 0 ? "\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u7684\u4eba\u5462~"
                            : "\u60a8\u8fd8\u6ca1\u6709\u7c89\u4e1d\u54df~");
                }
            }
        }
    }
}
