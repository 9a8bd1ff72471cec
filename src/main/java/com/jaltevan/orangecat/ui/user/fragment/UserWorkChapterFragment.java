/*
 * Shows one book's chapters to its author, either the published chapters or the drafts depending
 * on the "action" argument, and opens the chapter upload screen when a row is clicked. newInstance
 * packs the arguments, initView unpacks them into fields and sets up the list, and initData then
 * requests page 1 of the matching list through UserHttpClient. The client answers through
 * onSuccessful or onFail, keyed by request id. The published-list answer also reports the chapter
 * count to the hosting activity through mView. EventBus refresh events reload the list that
 * matches mAction, and updateBookInfo or updateBookState change the title and state that later
 * clicks read.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltevan.model.user.UserWorkChapterBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserWorkChapterOutQuickAdapter;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.user.activity.work.UserUploadChapterActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.appbarlayout.CustomFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class UserWorkChapterFragment extends CustomFragment implements HomeContract.WorkChapterItemClickView {
    /**
     * Holds the instance most recently built by newInstance, so each call replaces it; onDestroy
     * clears it.
     */
    public static UserWorkChapterFragment fragment; //自身fragment
    /**
     * The hosting activity, set in onAttach and cleared in onDetach; it receives the published
     * chapter count through rewardNum.
     */
    public HomeContract.CommentRewardNumView mView;

    @BindView(R.id.recyclerView_follow_fragment)
    public RecyclerView recyclerViewWorkChapterFragment;

    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * userPublishQuickAdapter serves both modes; onSuccessful tells it which mode through
     * setmAction before handing it the rows.
     */
    public UserWorkChapterOutQuickAdapter userPublishQuickAdapter, userDraftQuickAdapter;
    /**
     * 1 selects the published list and 0 the drafts. initData and refreshEventBus treat any value
     * other than 1 as drafts, while chapterItemClick treats any value other than 0 as published.
     */
    public int mAction;
    public String mBookId;
    /**
     * Only the draft response (request 5021) stores the total here.
     */
    public int mTotal;
    /**
     * mPublishList holds whichever list arrived last, drafts included.
     */
    public List<UserWorkChapterBean> mPublishList, mDraftList;
    public String mBookTitle;
    /**
     * Together with mIsAdd, decides whether a published chapter can be opened for editing;
     * updateBookInfo and updateBookState change it after creation.
     */
    public int mBookState;
    public int mIsAdd;//是否允许新增章节:1:是 0:否

    /**
     * Only fills the Bundle; the fields are read back from it in initView.
     */
    public static UserWorkChapterFragment newInstance(int action, String bookId, int bookState, String bookTitle, int isAdd) {
        fragment = new UserWorkChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("bookId", bookId);
        bundle.putString("bookTitle", bookTitle);
        bundle.putInt("bookState", bookState);
        bundle.putInt("isAdd", isAdd);
        fragment.setArguments(bundle);
        return fragment;
    }

    //章节项目点击事件
    @Override
    public void chapterItemClick(Integer chapterId, Integer type,Integer upType) {
        // For a draft, the id sent as "draftId" comes from the type argument, not chapterId; a
        // null type becomes an empty string.
        if (mAction == 0){//草稿
            Intent intent = new Intent(getActivity(), UserUploadChapterActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("draftId",(type == null) ? "" : ""+type);
            intent.putExtra("bookId", mBookId);
            intent.putExtra("bookState", mBookState);
            startActivity(intent);
        }else{//已发布
            // Opens the editor when mIsAdd is 1, or when mIsAdd is 0 and the book state is not 1.
            // For example, mIsAdd 0 with state 1 does nothing, and so does mIsAdd 2 with any
            // state.
            if (mIsAdd == 1 || (mIsAdd == 0 && mBookState != 1)){//允许新增章节 或 不允许新增但小说状态不为1
                Intent intent = new Intent(getActivity(), UserUploadChapterActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("bookTitle", mBookTitle);
                // A null chapterId becomes an empty string; otherwise the id is sent as text, so
                // 42 becomes "42".
                intent.putExtra("contentId", (chapterId == null) ? "" : ""+chapterId);
                intent.putExtra("state",upType);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("bookState", mBookState);
                startActivity(intent);
            }
        }
    }

    @Override
    public View getScrollTarget() {
        return recyclerViewWorkChapterFragment;
    }

    @Override
    public void initData() {
        // Reads mAction, so the arguments must already have been unpacked by initView. Only page 1
        // is requested, because this list has no load-more.
        if (mAction == 1){
            UserHttpClient.getInstance().getPublishChapter(getContext(), listCompositeDisposable, this,false,mBookId, 1);
        }else {
            UserHttpClient.getInstance().getDraftChapter(getContext(), listCompositeDisposable, this,false, mBookId, 1);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.user_follow_fragment;
    }

    @Override
    public void initView() {
        // The adapter field outlives the view, so a recreated view reuses the existing adapter
        // instead of building a new one.
        recyclerViewWorkChapterFragment.setLayoutManager(new LinearLayoutManager(getContext()));
        if (userPublishQuickAdapter == null) {
            userPublishQuickAdapter = new UserWorkChapterOutQuickAdapter(R.layout.user_chapter_head_item, null,this);
        }
        recyclerViewWorkChapterFragment.setAdapter(userPublishQuickAdapter);
        // Without arguments, mAction stays 0 and mBookId stays null, so the draft list is
        // requested with no book id.
        if (getArguments() != null) {
            mAction = getArguments().getInt("action");
            mBookId = getArguments().getString("bookId");
            mBookTitle = getArguments().getString("bookTitle");
            mBookState = getArguments().getInt("bookState");
            mIsAdd = getArguments().getInt("isAdd");
        }
        customEmptyView.setRetryListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CommentRewardNumView, because onSuccessful calls rewardNum on
        // it; any other host makes attaching throw.
        if (context instanceof HomeContract.CommentRewardNumView) {
            mView = (HomeContract.CommentRewardNumView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check stops a second registration when the view is recreated. EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null){
            fragment=null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void onFail(String toast, int requestId, Map map) {
        // Both list requests fail the same way: the rows are cleared and the failure view with its
        // retry action is shown.
        if(requestId == 5021 || requestId == 5024){
            userPublishQuickAdapter.setList(null);
            customEmptyView.setFailView(toast);
        }
    }

    @Override
    public void onRetry() {
        if (mAction == 1){
            UserHttpClient.getInstance().getPublishChapter(getContext(), listCompositeDisposable, this,true,mBookId, 1);
        }else {
            UserHttpClient.getInstance().getDraftChapter(getContext(), listCompositeDisposable, this,true, mBookId, 1);
        }
    }

    @Override
    public void onSuccessful(Object data, int requestId, Map map, int total) {
        // If the data serializes to an empty string, nothing happens: the list and the empty view
        // keep their state.
        if(!TextUtils.isEmpty(JsonUtils.bean2Json(data))){
            switch (requestId) {
                case 5024://发布章节
                    mPublishList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserWorkChapterBean.class);
                    userPublishQuickAdapter.setmAction(mAction);//1:已发布 0:草稿
                    userPublishQuickAdapter.setNewData(mPublishList);
                    // An empty or null list reports 0 to the host; for example, 3 chapters report
                    // 3 and hide the empty view.
                    if(mPublishList !=null && mPublishList.size() > 0){
                        mView.rewardNum(mPublishList.size());
                        customEmptyView.hide();
                    }else{
                        mView.rewardNum(0);
                        customEmptyView.setNoDataTip("这里空荡荡的┭┮﹏┭┮", R.drawable.user_dynamic_work_empty_icon);
                    }
                    break;
                case 5021://草稿列表
                    // Unlike the published branch, drafts store the total and do not report a
                    // count to the host.
                    mTotal = total;
                    mPublishList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserWorkChapterBean.class);
                    userPublishQuickAdapter.setmAction(mAction);//1:已发布 0:草稿
                    userPublishQuickAdapter.setNewData(mPublishList);
                    if(mPublishList !=null && mPublishList.size() > 0){
                        customEmptyView.hide();
                    }else{
                        customEmptyView.setNoDataTip("都等着看呢，还不去写！！", R.drawable.user_dynamic_work_empty_icon);
                    }
                    break;
            }
        }
    }

    /**
     * Only updates the fields; the change takes effect at the next chapterItemClick.
     */
    public void updateBookInfo(String bookTitle,int bookState){
        mBookTitle = bookTitle;
        mBookState = bookState;
    }

    //通过修改小说状态控制权限
    public void updateBookState(int bookState){
        mBookState = bookState;
    }

    // 刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // Each event reloads only the list this instance shows. A draft event reaching a
        // published-mode instance, or the reverse, is ignored.
        if (mAction==0 && event == RefreshEvent.REFRESH_DRAFT_LIST) {
            UserHttpClient.getInstance().getDraftChapter(getContext(), listCompositeDisposable, this,false, mBookId, 1);
        }else if(mAction==1 && event == RefreshEvent.REFRESH_PUBLISHLIST){
            UserHttpClient.getInstance().getPublishChapter(getContext(), listCompositeDisposable, this,false,mBookId,1);
        }
    }
}
