/*
 * Shows a summary of one chapter passed in by the caller and submits it when the commit button is
 * tapped. The title and the `UserAddChapterInfoRequest` come from the launching intent in
 * `initData`. That same `mChapterInfoBean` is later read by the submit click and by the dialog
 * callback. A success with code 5023 posts a list refresh and shows a publish-success dialog. The
 * dialog calls back into `zfbPaySuccess`, which closes earlier screens of the flow, opens the
 * chapter list if needed and finishes this screen.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.request.UserAddChapterInfoRequest;
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.user.dialog.UserPublishSuccessDialog;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserChapterPublishActivity extends BaseActivity implements HomeContract.PaySuccessView {
    @BindView(R.id.textView_bookTitle)
    public TextView textViewBookTitle;
    @BindView(R.id.textView_chapter_type)
    public TextView textViewChapterType;
    @BindView(R.id.textView_chapter_num)
    public TextView textViewChapterNum;
    @BindView(R.id.textView_chapter_current)
    public TextView textViewChapterCurrent;

    public String mBookTitle;

    public UserAddChapterInfoRequest mChapterInfoBean;
    /**
     * 章节发布成功弹窗
     */
    public UserPublishSuccessDialog userPublishSuccessDialog;

    @Override
    public int getLayoutId() {
        return R.layout.user_chapter_publish_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mBookTitle = getIntent().getStringExtra("bookTitle");
            // The "chapterInfo" extra must hold a `UserAddChapterInfoRequest`; a missing extra
            // leaves the field null, so no chapter details are shown and the commit button does
            // nothing.
            mChapterInfoBean = (UserAddChapterInfoRequest) getIntent().getSerializableExtra("chapterInfo");
        }

        if (!TextUtils.isEmpty(mBookTitle)) {
            textViewBookTitle.setText("《" + mBookTitle + "》");
        }
        if (mChapterInfoBean != null) {
            setTitleContent(R.drawable.main_black_back_icon,
                    mChapterInfoBean.title, "");
            textViewChapterNum.setText(mChapterInfoBean.wordsCount + "字");
            // `contentType` must be non-null here. For example, "0" with title "A" shows "正文  A",
            // and any other value shows "人设  A".
            textViewChapterCurrent.setText(mChapterInfoBean.contentType.equals("0") ?
                    "正文  " + mChapterInfoBean.title : "人设  " + mChapterInfoBean.title);
        }
    }

    @Override
    public void onSuccessful(Object o, int code, Map map, int position) {
        // Only result code 5023 is handled; any other successful response is ignored on this
        // screen.
        if (code == 5023) {
            //刷新章节列表
            EventBus.getDefault().post(RefreshEvent.REFRESH_PUBLISHLIST);

            if (userPublishSuccessDialog == null) {
                // The dialog is built once and reused on later successes. It gets this activity as
                // its `PaySuccessView`, so its callback arrives in `zfbPaySuccess`.
                userPublishSuccessDialog = new UserPublishSuccessDialog(this, this);
            }
            userPublishSuccessDialog.show();
        }
    }

    @Override
    public void onFail(String errorMsg, int code, Map parameters) {
        // The base handling runs first. Code -1 replaces the server message with the local
        // sensitive-words string.
        super.onFail(errorMsg, code, parameters);
        if (code != -1)
            ToastUtils.showShort(errorMsg);
        else
            ToastUtils.showShort(getString(R.string.chapter_publish_sensitive_words));
    }

    @OnClick(R.id.textView_commitBtn)
    public void onViewClicked() {
        // Nothing is sent unless chapter info arrived with the intent.
        if (mChapterInfoBean != null)
            UserHttpClient.getInstance().addChapterInfo(this, listCompositeDisposable, this, true, mChapterInfoBean);
    }

    //发布成功弹窗回调
    @Override
    public void zfbPaySuccess() {
        // The steps run in order: close the create-work screen and refresh works, close the upload
        // screen, open the chapter list only if none is already open, then finish.
        if (ActivityMgr.getInstance().existActivity(UserCreateWorkActivity.class)) {
            //1、关闭创建作品页面
            ActivityMgr.getInstance().finishOneActivity(UserCreateWorkActivity.class);

            //2、创建作品成功刷新列表
            //刷新作品列表
            EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_WORKINFO);
        }

        // 上传章节关闭页面
        if (ActivityMgr.getInstance().existActivity(UserUploadChapterActivity.class)) {
            //3、关闭上传章节
            ActivityMgr.getInstance().finishOneActivity(UserUploadChapterActivity.class);
        }

        // 章节列表
        if (!ActivityMgr.getInstance().existActivity(UserWorkChapterActivity.class)) {
            Intent intent = new Intent(this, UserWorkChapterActivity.class);
            // This runs only from the dialog, which appears after a submit; a submit needs
            // `mChapterInfoBean` to be non-null, so `bookId` is available.
            intent.putExtra("bookId", mChapterInfoBean.bookId);
            startActivity(intent);
        }
        finish();
    }
}
