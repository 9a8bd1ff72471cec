package com.jaltevan.orangecat.ui.shelf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.model.libraries.bookdetails.ReadeBookBean;
import com.jaltevan.model.shelf.LocalBookInfoBean;
import com.jaltevan.model.user.UserBookShelfBean;
import com.jaltevan.model.user.UserSignInfoBean;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserMyBookShelfQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.readercore.LocalTxtBookReaderActivity;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfLocalFileActivity;
import com.jaltevan.orangecat.ui.shelf.dialog.ShelfImportLocalFileDialog;
import com.jaltevan.orangecat.ui.user.activity.UserBookShelfEditActivity;
import com.jaltevan.orangecat.view.HomeContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shelf tab of MainActivity: the user's shelf books from the backend in a 3-column grid under
 * a header (top picture, today's reading minutes, sign-in state), with the imported local files
 * as one tile in front and an add tile at the end. A book opens in the reader, a long press opens
 * the edit screen, the import label opens the TXT import, the add tile and the top picture lead
 * to the library tab.
 */
public class BookShelfFragment extends BaseFragment implements HomeContract.BookShelfView, CustomEmptyView.OnRetryListener {

    public RelativeLayout relativeLayoutShelfTitle;
    public TextView textViewShelfImport;
    public RecyclerView recyclerViewShelf;
    public CustomEmptyView customEmptyView;

    public UserMyBookShelfQuickAdapter userMyBookShelfQuickAdapter;
    /**
     * What the grid shows: the local-file holder first when there are local files (its
     * localBookList set), then the shelf books, then the add tile's placeholder. bookClick
     * positions index this list.
     */
    public List<UserBookShelfBean> mBookList = new ArrayList<>();
    /**
     * The shelf books as the server sent them; bookLongClick positions index this list, and its
     * JSON (bookJson) goes to the edit screen.
     */
    public List<UserBookShelfBean> mShelfBookList = new ArrayList<>();
    public String bookJson;
    public List<LocalBookInfoBean> mLocalBookList = new ArrayList<>();
    public String localBookJson;
    /**
     * True after the shelf request (5002) failed: the retry reloads instead of leading to the
     * library.
     */
    public boolean isFail;
    public ShelfImportLocalFileDialog shelfImportLocalFileDialog;

    /**
     * 0x01F4 is 500, as in UserBookShelfActivity.
     */
    public final int REQUESR_USER_BOOK_EDIT_CODE = 0x01F4;

    public BookShelfFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.shelf_fragment;
    }

    @Override
    public void initView() {
        View root = getView();
        relativeLayoutShelfTitle = root.findViewById(R.id.relativeLayout_shelfTitle);
        textViewShelfImport = root.findViewById(R.id.textView_shelfImport);
        recyclerViewShelf = root.findViewById(R.id.recyclerView_shelf);
        customEmptyView = root.findViewById(R.id.customEmptyView);

        relativeLayoutShelfTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        recyclerViewShelf.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (userMyBookShelfQuickAdapter == null) {
            userMyBookShelfQuickAdapter = new UserMyBookShelfQuickAdapter(-1, null, false, this);
        }
        // The adapter draws position 0 from its header layout: top picture, reading minutes,
        // sign-in label and the recommendation strip.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.shelf_fragment_head, recyclerViewShelf, false);
        userMyBookShelfQuickAdapter.addHeaderView(headView);
        recyclerViewShelf.setAdapter(userMyBookShelfQuickAdapter);

        textViewShelfImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShelfImportBookActivity.class);
            }
        });
        customEmptyView.setRetryListener(this);
    }

    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadShelf(false);
        UserHttpClient.getInstance().getBookShelfTopBg(mContext, listCompositeDisposable, this, false);
    }

    private void loadShelf(boolean showDialog) {
        UserHttpClient.getInstance().getUserBookShelf(mContext, listCompositeDisposable, this, showDialog);
        UserHttpClient.getInstance().getShelfLocalBookList(mContext, listCompositeDisposable, this, false);
    }

    /**
     * The sign-in state and today's reading time change while the user is elsewhere, so both are
     * read again whenever the tab comes into view.
     */
    private void refreshHead() {
        if (userMyBookShelfQuickAdapter == null) {
            return;
        }
        UserHttpClient.getInstance().getUserSignInfo(mContext, listCompositeDisposable, this);
        userMyBookShelfQuickAdapter.setUserReadTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshHead();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshHead();
        }
    }

    /**
     * Rebuilds the grid from the shelf books and the local files.
     */
    private void setBookShelfData() {
        mBookList = new ArrayList<>();
        if (mLocalBookList != null && mLocalBookList.size() > 0) {
            UserBookShelfBean localHolder = new UserBookShelfBean();
            localHolder.localBookList = mLocalBookList;
            mBookList.add(localHolder);
        }
        mBookList.addAll(mShelfBookList);
        // The add tile is always last, so an empty shelf still offers the way to the library.
        mBookList.add(new UserBookShelfBean());
        userMyBookShelfQuickAdapter.setNewData(mBookList);
        userMyBookShelfQuickAdapter.setUserReadTime();
    }

    @Override
    public void onSuccessful(Object result, int requestCode, Map parm, int total) {
        switch (requestCode) {
            case 5002:
                // 我的书架
                isFail = false;
                customEmptyView.hide();
                bookJson = JsonUtils.bean2Json(result);
                mShelfBookList = TextUtils.isEmpty(bookJson) ? null : JsonUtils.json2ArrayByFastJson(bookJson, UserBookShelfBean.class);
                if (mShelfBookList == null) {
                    mShelfBookList = new ArrayList<>();
                }
                setBookShelfData();
                break;
            case 6000:
                // 本地书列表
                localBookJson = JsonUtils.bean2Json(result);
                mLocalBookList = TextUtils.isEmpty(localBookJson) ? null : JsonUtils.json2ArrayByFastJson(localBookJson, LocalBookInfoBean.class);
                if (mLocalBookList == null) {
                    mLocalBookList = new ArrayList<>();
                }
                setBookShelfData();
                break;
            case 6006:
                // 书架顶部背景：the picture's url; anything else keeps the default picture.
                userMyBookShelfQuickAdapter.setUserTopBannerUrl(result instanceof String ? (String) result : null);
                break;
            case 5075:
                // 签到信息
                userMyBookShelfQuickAdapter.setUserSignInfo((UserSignInfoBean) result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg, int requestCode, Map parm) {
        if (requestCode == 5002) {
            isFail = true;
            // Books already shown stay; an empty grid shows the error with its retry.
            if (mShelfBookList == null || mShelfBookList.size() == 0) {
                customEmptyView.setFailView(msg);
            }
        }
    }

    @Override
    public void onRetry() {
        if (isFail) {
            loadShelf(true);
        } else {
            addBookClick(0);
        }
    }

    @Override
    public void localBookOneClick(LocalBookInfoBean bookBean) {
        Intent intent = new Intent(mContext, LocalTxtBookReaderActivity.class);
        intent.putExtra("book_path", bookBean.getAddress());
        intent.putExtra("book_read_spend", bookBean.getSpend());
        intent.putExtra("book_type", bookBean.getFileType());
        intent.putExtra("book_local_id", bookBean.getId());
        startActivity(intent);
    }

    @Override
    public void localBookOneLongClick() {
        // The single local file opens in the local file editor, checked.
        Intent intent = new Intent(mContext, ShelfLocalFileActivity.class);
        intent.putExtra("localbookJson", localBookJson);
        intent.putExtra("localbookdelpos", 0);
        intent.putExtra("localbookEdit", true);
        startActivity(intent);
    }

    @Override
    public void localBookManyClick(List<LocalBookInfoBean> localBookList) {
        if (shelfImportLocalFileDialog == null) {
            shelfImportLocalFileDialog = new ShelfImportLocalFileDialog(mContext);
        }
        shelfImportLocalFileDialog.setLocalBookJson(localBookJson);
        shelfImportLocalFileDialog.setImportBookList(localBookList);
    }

    /**
     * Both the add tile (0) and the top picture (1) lead to the library tab.
     */
    @Override
    public void addBookClick(int position) {
        MainActivity.setNewIntent(mContext, MainActivity.LIBRARIES_TAG);
    }

    @Override
    public void bookClick(int position) {
        UserBookShelfBean book = mBookList.get(position);
        ReadeBookBean readeBookBean = new ReadeBookBean();
        if (!TextUtils.isEmpty(book.authorName)) {
            readeBookBean.setAuthorName(book.authorName);
        }
        readeBookBean.setAuthorId(book.userId + "");
        if (!TextUtils.isEmpty(book.category_name_1)) {
            readeBookBean.setCategory_name_1(book.category_name_1);
        }
        readeBookBean.setCategory_id_1(book.getCategoryId1());
        if (!TextUtils.isEmpty(book.category_name_2)) {
            readeBookBean.setCategory_name_2(book.category_name_2);
        }
        readeBookBean.setCategory_id_2(book.getCategoryId2());
        readeBookBean.setSite(book.site);
        if (!TextUtils.isEmpty(book.getBookTitle())) {
            readeBookBean.setBookName(book.getBookTitle());
        }

        Intent intent = new Intent(mContext, ReaderBookActivity.class);
        //书籍id
        intent.putExtra("book_id", "" + book.getBookId());
        //书籍名称
        intent.putExtra("book_title", book.getBookTitle());
        intent.putExtra("from_type", "BookShelfFragment");
        //书籍Content
        intent.putExtra("content_id", book.getContent_id());
        intent.putExtra("position", 19);
        intent.putExtra("order", book.read_chapter);
        intent.putExtra("auto_ai_listen", "");
        //自动阅读书籍
        intent.putExtra("auto_read_book", "false");
        //阅读上报数据
        intent.putExtra("read_book_report_bean", readeBookBean);
        startActivity(intent);
    }

    @Override
    public void bookLongClick(int position) {
        // The edit screen gets the server list and the pressed book, which starts checked there.
        Intent intent = new Intent(mContext, UserBookShelfEditActivity.class);
        intent.putExtra("bookJson", bookJson);
        intent.putExtra("bookdelpos", position);
        startActivityForResult(intent, REQUESR_USER_BOOK_EDIT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESR_USER_BOOK_EDIT_CODE && resultCode == Activity.RESULT_OK) {
            UserHttpClient.getInstance().getUserBookShelf(mContext, listCompositeDisposable, this, false);
        }
    }

    /**
     * 订阅刷新消息：shelf books and imported files.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent refreshEvent) {
        switch (refreshEvent) {
            case REFRESH_MY_BOOKSHELF:
                UserHttpClient.getInstance().getUserBookShelf(mContext, listCompositeDisposable, this, false);
                break;
            case REFRESH_LOCAL_FILE_LIST:
                UserHttpClient.getInstance().getShelfLocalBookList(mContext, listCompositeDisposable, this, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
