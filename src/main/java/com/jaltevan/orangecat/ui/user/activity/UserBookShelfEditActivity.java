/*
 * Lets the user pick books from a shelf list passed in as JSON and remove them from the shelf. The
 * grid adapter reports taps to bookClick, which toggles a book's check flag and rebuilds
 * mCheckReadList, and setBottomView updates the select-all label and delete button from that list.
 * Tapping delete opens a confirm dialog whose right button calls setDelShelfBook, which sends the
 * selected ids. On a successful response the activity posts a shelf refresh, returns RESULT_OK,
 * closes, and marks each removed id as out of the shelf in SettingManager. mBookList,
 * mCheckReadList and boodIdsList carry the state between these steps.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.shelf.LocalBookInfoBean;
import com.jaltevan.model.user.UserBookShelfBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserMyBookShelfQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserBookShelfEditActivity extends BaseActivity implements HomeContract.BookShelfView, HomeContract.BaseDialogTwoBtnView {
    @BindView(R.id.recyclerView_bookShelfEdit)
    public RecyclerView recyclerViewBookShelfEdit;
    @BindView(R.id.textView_allText)
    public TextView textViewAllText;
    @BindView(R.id.textView_bookEditTitle)
    public TextView textViewBookEditTitle;
    @BindView(R.id.textView_delText)
    public TextView textViewDelText;

    public UserMyBookShelfQuickAdapter userMyBookShelfQuickAdapter;
    public BaseTwoBtnDialog baseTwoBtnDialog;
    /**
     * Ids of the books sent in the last delete request, kept so onSuccessful can clear their
     * in-shelf flag; rebuilt on each confirm.
     */
    public ArrayList<String> boodIdsList;
    /**
     * Every book shown in the grid; the check flag on each entry is the selection state.
     */
    public List<UserBookShelfBean> mBookList;
    /**
     * Selected books, in the order they appear in mBookList; stays null if initData found no
     * books.
     */
    public ArrayList<UserBookShelfBean> mCheckReadList;
    /**
     * True when every book is selected; setBottomView recomputes it from the two list sizes, and
     * it decides whether the select-all button selects or clears.
     */
    public boolean isAll;

    @Override
    public int getLayoutId() {
        return R.layout.user_book_shelf_edit_activity;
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
        if (getIntent() != null) {
            // Index of the book pre-selected on entry, 0 when the extra is missing; it must be a
            // valid index into the parsed list.
            int delpos = getIntent().getIntExtra("bookdelpos", 0);

            String bookJson = getIntent().getStringExtra("bookJson");
            mBookList = JsonUtils.json2ArrayByFastJson(bookJson, UserBookShelfBean.class);
            if (mBookList != null && mBookList.size() > 0) {
                // Clears any check flags carried in the JSON so that only the book at delpos
                // starts selected, e.g. three books with delpos 1 give a selection of one book and
                // a title count of 1.
                for (UserBookShelfBean userBookShelfBean : mBookList) {
                    userBookShelfBean.setCheck(false);
                }
                mBookList.get(delpos).setCheck(true);
                mCheckReadList = new ArrayList<>();
                mCheckReadList.add(mBookList.get(delpos));

                // Requires the adapter created in initView; the bottom bar is then set from the
                // one-book selection.
                userMyBookShelfQuickAdapter.setNewData(mBookList);
                setBottomView();
            }
        }
    }

    @Override
    public void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }


        // Three books per row.
        recyclerViewBookShelfEdit.setLayoutManager(new GridLayoutManager(UserBookShelfEditActivity.this, 3));
        if (userMyBookShelfQuickAdapter == null) {
            // Created with no data; initData fills it once the intent list is parsed.
            userMyBookShelfQuickAdapter = new UserMyBookShelfQuickAdapter(-1, null, true, this);
        }
        recyclerViewBookShelfEdit.setAdapter(userMyBookShelfQuickAdapter);
    }
    @Override
    public void onSuccessful(Object b, int id, Map header, int xsrf) {
        // The response is serialized again only to check that it is not empty; an empty JSON
        // string skips all handling.
        final String json = JsonUtils.bean2Json(b);
        if (!TextUtils.isEmpty(json)) {
            switch (id) {
                // Only id 5004 is handled; other ids are ignored.
                case 5004:
                    ToastUtils.showShort("移除书架成功~");
                    EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                    Intent intent = new Intent();
                    // -1 is Activity.RESULT_OK, telling the caller that books were removed.
                    setResult(-1, intent);
                    finish();

                    //刷新已经删除的书籍
                    if(boodIdsList != null && boodIdsList.size()>0){
                        // finish only schedules closing, so this loop still runs; it uses the ids
                        // captured by setDelShelfBook for this request.
                        for (String bookId : boodIdsList) {
                            SettingManager.getInstance().setInShelf(bookId, false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void bookClick(int pos) {
        if (mBookList != null && mBookList.size() > 0) {
            // Flips the tapped book's flag, then rebuilds the whole selection from mBookList
            // rather than adding or removing one entry, which keeps it in list order, e.g. books 0
            // and 2 checked give [book0, book2].
            if (mBookList.get(pos).isCheck()) {
                mBookList.get(pos).setCheck(false);
            } else {
                mBookList.get(pos).setCheck(true);
            }
            userMyBookShelfQuickAdapter.setNewData(mBookList);
            userMyBookShelfQuickAdapter.notifyDataSetChanged();
            // If mCheckReadList was never created because the start list was empty, the selection
            // is not tracked and setBottomView leaves the bar as it is.
            if (mCheckReadList != null) {
                mCheckReadList.clear();
            }
            for (UserBookShelfBean userBookShelfBean : mBookList) {
                if (userBookShelfBean.isCheck()) {
                    if (mCheckReadList != null) {
                        mCheckReadList.add(userBookShelfBean);
                    }
                }
            }
            setBottomView();
        }
    }

    @Override
    public void leftClick(int pos) {

    }

    @Override
    public void rightBtnClick(int pos) {
        // Right button of the confirm dialog; the left button's callback does nothing here.
        setDelShelfBook();
    }

    private void setDelShelfBook() {
        // Reused across requests and cleared first, so ids from an earlier confirm are not sent
        // again.
        if (boodIdsList == null) {
            boodIdsList = new ArrayList<>();
        }
        boodIdsList.clear();

        // With no selection no request is made.
        if (mCheckReadList != null && mCheckReadList.size() > 0) {
            for (UserBookShelfBean userBookShelfBean : mCheckReadList) {
                // Ids are sent as strings; concatenating with an empty string converts whatever
                // type getBookId returns.
                boodIdsList.add(userBookShelfBean.getBookId() + "");
            }

            // The result arrives in onSuccessful; listCompositeDisposable is inherited from the
            // base activity.
            UserHttpClient.getInstance().bookShelfDel(UserBookShelfEditActivity.this, listCompositeDisposable,
                    this, true, boodIdsList);
        }
    }

    @Override
    public void bookLongClick(int pos) {

    }

    @Override
    public void addBookClick(int pos) {

    }

    @Override
    public void localBookOneClick(LocalBookInfoBean localBookInfoBean) {

    }

    @Override
    public void localBookOneLongClick() {

    }

    @Override
    public void localBookManyClick(List<LocalBookInfoBean> localBookInfoBean) {

    }

    private void setBottomView() {
        // Does nothing when the book list is empty or the selection list is null.
        if (mBookList != null && mBookList.size() > 0) {
            if (mCheckReadList != null) {
                // Equal sizes mean every book is selected, because the selection is built only
                // from mBookList entries; the label then switches to the clearing action.
                if (mBookList.size() == mCheckReadList.size()) {
                    isAll = true;
                    textViewAllText.setText("反选");
                } else {
                    isAll = false;
                    textViewAllText.setText("全选");
                }

                // Both branches show the count; only the delete button differs: a gray background
                // with white text (-1) when nothing is selected, and the theme background with
                // 0xFF222222 text otherwise.
                if (mCheckReadList.size() == 0) {
                    textViewBookEditTitle.setText("已选" + mCheckReadList.size() + "本");
                    textViewDelText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_gray_bg);
                    textViewDelText.setTextColor(-1);
                } else {
                    textViewBookEditTitle.setText("已选" + mCheckReadList.size() + "本");
                    textViewDelText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_theme_bg);
                    textViewDelText.setTextColor(-14540254);
                }
            }
        }
    }

    @OnClick({R.id.imageView_back, R.id.textView_cancleBtn, R.id.textView_allText, R.id.textView_delText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and cancel both close without removing anything.
            case R.id.imageView_back:
            case R.id.textView_cancleBtn:
                finish();
                break;
            case R.id.textView_allText:
                // Selecting all refills mCheckReadList with every book, and clearing empties it;
                // setBottomView then recomputes isAll from the sizes, e.g. 4 books all selected
                // give isAll true.
                if (!isAll) {
                    isAll = true;
                    if (mCheckReadList != null) {
                        mCheckReadList.clear();
                    }
                    if (mBookList != null && mBookList.size() > 0) {
                        for (UserBookShelfBean userBookShelfBean : mBookList) {
                            userBookShelfBean.setCheck(true);
                        }
                        mCheckReadList.addAll(mBookList);
                    }
                } else {
                    isAll = false;
                    if (mBookList != null && mBookList.size() > 0) {
                        for (UserBookShelfBean userBookShelfBean : mBookList) {
                            userBookShelfBean.setCheck(false);
                        }
                        mCheckReadList.clear();
                    }
                }
                setBottomView();

                // The adapter is refreshed after the flags change so every cell redraws its check
                // state.
                userMyBookShelfQuickAdapter.setNewData(mBookList);
                userMyBookShelfQuickAdapter.notifyDataSetChanged();
                break;
            case R.id.textView_delText:
                //移除书架
                if (mCheckReadList != null) {
                    // An empty selection shows a toast instead of the dialog.
                    if (mCheckReadList.size() == 0) {
                        ToastUtils.showShort("请至少选择一本书");
                    } else {
                        // The dialog is built once and reused; its text shows the current count.
                        if (baseTwoBtnDialog == null) {
                            baseTwoBtnDialog = new BaseTwoBtnDialog(UserBookShelfEditActivity.this, this, 1);
                        }
                        // The content is reset on every show so the count matches the current
                        // selection, e.g. 2 selected books put 2 into the message.
                        baseTwoBtnDialog.setContent("确定将选中的" + mCheckReadList.size() + "本书籍移出书架？");
                        baseTwoBtnDialog.show();
                    }
                }
                break;
        }
    }
}
