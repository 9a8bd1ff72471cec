/*
 * Shows the user's feedback conversation as a paged list and lets the user send new feedback as
 * text or as a single picture. initData asks UserHttpClient for page 1, and the results come back
 * through onSuccessful, chosen by an integer code. A list result replaces or extends mList,
 * refreshes the adapter and then scrolls to the bottom. Text is sent straight through addFeedBack.
 * A picture goes through the picker activity and is then either sent by its URL or handed to
 * UserUploadPicUtils; an upload result with file names sends the first name. After a submit
 * succeeds the list reloads from page 1, and touching outside the focused EditText hides the
 * keyboard.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.model.user.UserMyFeedBackBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserMyFeedBackQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.base.StaticConst;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUploadPicUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.ReboundScrollView;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述  问题反馈
 */
public class UserMyFeedBackActivity extends BaseActivity implements HomeContract.FeedBackItemImageClickView {


    /**
     * The binding class fills these views and sets them back to null in unbind, so they are only
     * usable between binding and unbind.
     */
    @BindView(R.id.recyclerView_feedback)
    public RecyclerView recyclerViewFeedback;
    @BindView(R.id.editText_replyContent)
    public EditText editTextReplyContent;

    @BindView(R.id.scrollView_feedback)
    public ReboundScrollView scrollViewFeedback;
    @BindView(R.id.smartRefreshLayout_base_list)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;


    /**
     * This adapter is created in initView with no data, but only if it is not already set; the
     * list results fill it later through setNewData.
     */
    public UserMyFeedBackQuickAdapter userMyFeedBackQuickAdapter;
    /**
     * Holds the latest picker result, of which only the first element is ever read.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList;
    /**
     * Request code passed to the picker and matched again in onActivityResult to recognise its
     * result.
     */
    public final int REQUESR_CODE = 1006;
    /**
     * Holds the file names carried by an upload result; only the first one is sent as feedback.
     */
    public ArrayList<String> mFileNameList = new ArrayList<>();
    /**
     * On page 1 this is replaced by the returned list object itself, and later pages are appended
     * to that same list.
     */
    public List<UserMyFeedBackBean> mList = new ArrayList<>();

    /**
     * Page numbers start at 1; the page is reset to 1 in initData and after each successful
     * submit.
     */
    public int mPage = 1;
    /**
     * The total count delivered with the list result; load-more compares mList.size() against it.
     */
    public int mTotal;

    @Override
    public int getLayoutId() {
        return R.layout.user_my_feedback_activity;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public void initView() {
        // Passing only this flag replaces any other system UI flags on the decor view, so the
        // status bar shows dark icons on the light colour.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(UserMyFeedBackActivity.this, R.color.color_F9F9F9));
        }

        setTitleContent(R.drawable.main_black_back_icon, "反馈", "");
        recyclerViewFeedback.setLayoutManager(new LinearLayoutManager(this));
        if (userMyFeedBackQuickAdapter == null) {
            userMyFeedBackQuickAdapter = new UserMyFeedBackQuickAdapter(R.layout.user_feedback_item, null);
        }
        recyclerViewFeedback.setAdapter(userMyFeedBackQuickAdapter);

        smartRefreshLayoutBaseList.setEnableRefresh(false);
        smartRefreshLayoutBaseList.setEnableLoadMore(false);
        smartRefreshLayoutBaseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with mTotal 25 and 20 items loaded, mPage goes to 2 and the next
                // page is requested; with 25 of 25 loaded, the footer is marked as having no more
                // data.
                if (mList.size() < mTotal) {
                    mPage += 1;
                    getData(false);
                } else {
                    //设置之后，显示加载完成
                    smartRefreshLayoutBaseList.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }
            }
        });

    }

    @Override
    public void initData() {
        // The page is reset to 1 so that the response replaces mList rather than being appended to
        // it.
        mPage = 1;
        getData(false);
    }

    /**
     * Requests page mPage, passing this activity and the shared listCompositeDisposable; isShow is
     * forwarded unchanged.
     */
    private void getData(boolean isShow) {
        UserHttpClient.getInstance().getFeedBackList(this, listCompositeDisposable, this, isShow, mPage);
    }

    @OnClick({R.id.imageView_addPic, R.id.imageView_sendMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_addPic: //添加图片
                Intent intent = new Intent(this, DynamicPhotoPickerActivity.class);
                // allcheckImageSize 1 limits the picker to a single image.
                intent.putExtra("allcheckImageSize", 1);
                startActivityForResult(intent, REQUESR_CODE);
                break;
            case R.id.imageView_sendMessage:    //发送消息
                // Only non-empty text is sent, with empty strings in the other three string slots.
                // The box is cleared and the keyboard hidden right away, without waiting for the
                // result. Empty text with no focus opens the keyboard instead.
                if (!TextUtils.isEmpty(editTextReplyContent.getText().toString())) {
                    UserHttpClient.getInstance().addFeedBack(this,
                            listCompositeDisposable,
                            this, true, editTextReplyContent.getText().toString(), "",
                            "", "", StaticConst.PHONE_TYPE);
                    editTextReplyContent.setText("");
                    SoftKeyboardUtils.hideSoftKeyboard(UserMyFeedBackActivity.this, editTextReplyContent);
                } else if (!editTextReplyContent.hasFocus()) {
                    SoftKeyboardUtils.showSoftKeyboard(editTextReplyContent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and null data are all ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUESR_CODE && data != null) {
                //获取当前选中的图片集合
                mCheckImageList = data.getParcelableArrayListExtra("checkImageList");
                if (mCheckImageList != null && mCheckImageList.size() > 0) {
                    // If the first item has a non-empty URL and checkPos -1, that URL is sent
                    // directly as the image argument. Any other first item sends the whole list to
                    // UserUploadPicUtils.
                    if (!TextUtils.isEmpty(mCheckImageList.get(0).getCheckFileUrl())
                            && mCheckImageList.get(0).getCheckPos() == -1) {
                        UserHttpClient.getInstance().addFeedBack(this,
                                listCompositeDisposable,
                                this, true, "", mCheckImageList.get(0).
                                        getCheckFileUrl(), "",
                                "", StaticConst.PHONE_TYPE);
                    } else {
                        UserUploadPicUtils.onSelectFromGalleryResult(this,
                                listCompositeDisposable, this, true,
                                mCheckImageList);
                    }

                }
            }
        }
    }

    @Override
    public void onSuccessful(Object data, int code, Map params, int total) {
        // Results are chosen by code, and codes not listed here are ignored.
        switch (code) {
            // After a submit succeeds, the page is reloaded from 1 so the new entry shows, and the
            // keyboard is reopened for the next message.
            case 5025:
                ToastUtils.showShort("反馈提交成功~");
                SoftKeyboardUtils.showSoftKeyboard(editTextReplyContent);
                mPage = 1;
                getData(false);
                break;
            case 5038:
                this.mTotal = total;
                // Page 1 takes the returned list object as is, so later addAll calls change that
                // object.
                if (mPage == 1) {
                    mList = (List<UserMyFeedBackBean>) data;
                } else {
                    mList.addAll((List<UserMyFeedBackBean>) data);
                }
                // The data is replaced and the adapter notified before ScrollBottom, so the scroll
                // waits for the new rows to be laid out.
                userMyFeedBackQuickAdapter.setNewData(mList);
                userMyFeedBackQuickAdapter.notifyDataSetChanged();
                ScrollBottom();
                break;
            case 800024:
                // The data is cast to a list of strings; an empty or null list sends nothing.
                mFileNameList = (ArrayList<String>) data;
                if (mFileNameList != null && mFileNameList.size() > 0) {
                    UserHttpClient.getInstance().addFeedBack(this, listCompositeDisposable,
                            this, true, "",
                            mFileNameList.get(0), "", "",
                            StaticConst.PHONE_TYPE);
                }
                break;

        }
    }

    @Override
    public void onFail(String message, int code, Map params) {
        // Only failures with code 800024 show their message; all other failures are silent.
        if (code == 800024) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void imageClick(String url) {
        // An empty URL is ignored; otherwise the preview opens on a one-item list at position 0.
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(url);
            Intent intent = new Intent(this, DynamicPhotoPreviewActivity.class);
            intent.putExtra("fileNameData", imageList);
            intent.putExtra("position", 0);
            startActivity(intent);
        }
    }


    /**
     * 滚动到底部并让输入框获取焦点
     */
    private void ScrollBottom() {

        // The layout listener removes itself on its first call, so each list load scrolls only
        // once. The post puts off the scroll until after that layout pass. Focus and a visible
        // cursor are then put on the input box.
        if (scrollViewFeedback != null) {
            scrollViewFeedback.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (scrollViewFeedback == null) {
                        return;
                    }
                    scrollViewFeedback.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollViewFeedback.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollViewFeedback != null) {
                                scrollViewFeedback.fullScroll(View.FOCUS_DOWN);
                            }
                            editTextReplyContent.requestFocus();
                            /*游标可用*/
                            editTextReplyContent.setCursorVisible(true);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle,
     * with edges counted as outside. For example, with left 0 and width 300, a touch at x 300 is
     * outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event is still passed on to super, so views keep
        // receiving touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            //点击EditText的事件，忽略它。
            if (isShouldHideInput(v, ev)) {
                SoftKeyboardUtils.hideSoftKeyboard(UserMyFeedBackActivity.this, editTextReplyContent);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
