/*
 * Lets the user search for a book by keyword and hands the chosen book back to the screen that
 * started this one as an activity result. A search key in the input box, or a retry from the empty
 * view, calls setSearchData, which sends the keyword and mStatus through ArtistHttpClient. The
 * reply comes back in onSuccessful or onFail tagged with sign 2011; it fills the list or shows a
 * not-found or failure state. Tapping a row puts its title and content_id into the result and
 * finishes the screen. mStatus comes from the "status" extra and decides which publish activity
 * the result intent names.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltevan.model.user.UserRelationBookListBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicSearchBookQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.artist.activity.ArtistPublishActivity;

import java.util.List;
import java.util.Map;

public class DynamicRelationBookActivity extends BaseActivity implements CustomEmptyView.OnRetryListener {

    @BindView(R.id.recyclerView_bookSearch)
    public RecyclerView recyclerViewBookSearch;
    @BindView(R.id.editText_input_book)
    public EditText editTextInputBook;
    @BindView(R.id.customEmptyView)
    public CustomEmptyView customEmptyView;

    /**
     * Holds the latest successful result; the row click handler indexes into it by position, so it
     * must stay the same list given to the adapter.
     */
    public List<UserRelationBookListBean> mSearchBookList;
    public DynamicSearchBookQuickAdapter dynamicSearchBookQuickAdapter;
    /**
     * A value of 1 addresses the result intent to ArtistPublishActivity and any other value to
     * DynamicPublishActivity; it is also sent with every search request.
     */
    public int mStatus;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_relation_book_activity;
    }

    @Override
    public void initView() {
        // If the "status" extra is missing, the value defaults to 1, the ArtistPublishActivity
        // case.
        if (getIntent() != null)
            mStatus = getIntent().getIntExtra("status", 1);
        setTitleContent(R.drawable.main_black_back_icon, "关联书籍", "");
        recyclerViewBookSearch.setLayoutManager(new LinearLayoutManager(this));
        editTextInputBook.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only when the action is IME_NULL or IME_ACTION_SEARCH and a
                // KeyEvent is also present; returning false leaves the editor's default handling
                // in place.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        setSearchData();
                    }
                }
                return false;
            }
        });
        // The adapter starts with no data and is filled only by onSuccessful.
        if (dynamicSearchBookQuickAdapter == null)
            dynamicSearchBookQuickAdapter = new DynamicSearchBookQuickAdapter(R.layout.dynamic_search_book_item, null);
        recyclerViewBookSearch.setAdapter(dynamicSearchBookQuickAdapter);

        // This prompt shows before the first search and again whenever an empty keyword is
        // submitted.
        customEmptyView.setNoDataTip("请输入关键词搜索吧~");
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccessful(Object object, int sign, Map params, int status) {
        // 2011 tags the relation-book search reply; replies with any other sign are ignored.
        if (sign == 2011) {

            mSearchBookList = (List<UserRelationBookListBean>) object;
            // A null or empty result shows the not-found tip, but the adapter is still given that
            // result, so old rows are replaced.
            if (mSearchBookList == null || mSearchBookList.size() <= 0)
                customEmptyView.setNoDataTip("没找到你搜索的书哦~");
            else customEmptyView.hide();
            dynamicSearchBookQuickAdapter.setNewData(mSearchBookList);
            dynamicSearchBookQuickAdapter.addChildClickViewIds(R.id.relativeLayout_searchBookItem);
            // The listener is set again after every successful search and reads mSearchBookList,
            // which at that point is the list just shown.
            dynamicSearchBookQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                TextView textViewBookTitle = (TextView) adapter.getViewByPosition(position, R.id.textView_bookTitle);
                Bundle bundle = new Bundle();
                // The title comes from the row's TextView rather than from the bean.
                bundle.putString("relation_book", textViewBookTitle.getText().toString());
                // A book with no content_id sends an empty string, so the caller always receives
                // both keys.
                bundle.putString("content_id", mSearchBookList.get(position).content_id != null ?
                        mSearchBookList.get(position).content_id.toString() : "");
                if (mStatus == 1) {
                    Intent mIntent = new Intent(DynamicRelationBookActivity.this, ArtistPublishActivity.class);
                    mIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, mIntent);
                } else {
                    Intent mIntent = new Intent(DynamicRelationBookActivity.this, DynamicPublishActivity.class);
                    mIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, mIntent);
                }
                // Finishing delivers the RESULT_OK intent set above to the calling activity.
                finish();
            });
        }
    }

    @Override
    public void onFail(String message, int sign, Map params) {
        if (sign == 2011) {
            // A failed search clears the visible rows before the empty view shows the error
            // message.
            if (dynamicSearchBookQuickAdapter != null)
                dynamicSearchBookQuickAdapter.setList(null);
            if (customEmptyView != null) customEmptyView.setFailView(message);
        }
    }

    @Override
    public void onRetry() {
        setSearchData();
    }

    private void setSearchData() {
        // An empty keyword sends no request and shows the prompt again.
        if (!TextUtils.isEmpty(editTextInputBook.getText().toString())) {
            if (customEmptyView != null) customEmptyView.setEmptyStatus(1);

            // Passing listCompositeDisposable ties the request to the activity's disposables; this
            // activity receives the reply through onSuccessful and onFail.
            ArtistHttpClient.getInstance().getRelationBookList(this, listCompositeDisposable, this,
                    false, editTextInputBook.getText().toString(), mStatus);
        } else {
            if (customEmptyView != null) customEmptyView.setNoDataTip("请输入关键词搜索吧~");
        }
    }
}
