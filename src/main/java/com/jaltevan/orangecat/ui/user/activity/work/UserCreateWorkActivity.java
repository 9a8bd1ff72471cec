/*
 * Shows a work's title, cover and introduction, and offers buttons to upload a chapter or edit the
 * work's info. initData gets the header in one of two ways. If a "bookId" extra is present, it
 * fetches the header over the network, and onSuccessful parses the reply into mHeadBean and fills
 * the views through setHeadData. Otherwise it shows a serialized "mHeadBean" extra directly. The
 * activity is registered with EventBus from onCreate until onDestroy. During that time, a
 * REFRESH_CHANGE_WORKINFO event fetches the header again, but only when mBookId is set.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.user.UserChapterHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建作品
 */
public class UserCreateWorkActivity extends BaseActivity {
    @BindView(R.id.textView_bookTitle)
    public TextView textViewBookTitle;//书名
    @BindView(R.id.imageView_bookPic)
    public ShapeableImageView imageViewBookPic;//封面
    @BindView(R.id.textView_bookDes)
    public TextView textViewBookDes;//简介

    /**
     * Set only from the intent; when it is empty, refresh events do nothing.
     */
    public String mBookId;//作品ID
    /**
     * Read by both click branches; a tap before it is set has no effect.
     */
    public UserChapterHeadBean mHeadBean;//头部数据

    @Override
    public int getLayoutId() {
        return R.layout.user_create_work_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "创建作品", "");
    }

    @Override
    public void initData() {
        // A non-empty bookId wins. If both extras are present, the passed bean is stored but not
        // shown, and the fetched header later replaces it.
        if (getIntent()!=null){
            mHeadBean = (UserChapterHeadBean)getIntent().getSerializableExtra("mHeadBean");
            mBookId = getIntent().getStringExtra("bookId");
            if (!TextUtils.isEmpty(mBookId)) {
                UserHttpClient.getInstance().getChapterHeadInfo(this,listCompositeDisposable, this,true, mBookId);
            }else {
                if (mHeadBean!=null){
                    setHeadData();
                }
            }
        }
    }

    @OnClick({R.id.textView_uploadBtn, R.id.textView_changeInfo})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.textView_uploadBtn: //上传章节
                // Uploading also needs a non-empty book id inside the header, not just a header.
                if (mHeadBean != null && !TextUtils.isEmpty(mHeadBean.getBookId())) {
                    intent = new Intent(this, UserUploadChapterActivity.class);
                    intent.putExtra("bookId", mHeadBean.getBookId());
                    intent.putExtra("bookState", mHeadBean.state);
                    intent.putExtra("bookTitle", mHeadBean.getBookTitle());
                    intent.putExtra("noAddChpater", 1);
                    startActivity(intent);
                }
                break;
            case R.id.textView_changeInfo: //修改信息
                if (mHeadBean != null) {
                    intent = new Intent(this, UserWorkPublishActivity.class);
                    intent.putExtra("isEdit", 1);
                    // Uses the same "mHeadBean" key that initData reads, passing the whole header
                    // as a Serializable extra.
                    intent.putExtra("mHeadBean", mHeadBean);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccessful(Object result, int requestCode, Map header, int position) {
        // A result whose JSON form is empty is dropped before the request code is checked, so the
        // views keep their old content.
        if (TextUtils.isEmpty(JsonUtils.bean2Json(result))) {
            return;
        }
        // Only request code 5022 is handled; replies with any other code are ignored here.
        switch (requestCode) {
            case 5022: //作品头部信息
                mHeadBean = JsonUtils.getBeanForJson(result, UserChapterHeadBean.class);
                setHeadData();
                break;
        }
    }


    /**
     * Expects mHeadBean to be non-null; initData checks that before calling, and onSuccessful
     * calls it right after parsing.
     */
    private void setHeadData() {
        textViewBookTitle.setText(mHeadBean.getBookTitle());
        GlideLoadUtils.getInstance().glideLoad(this, mHeadBean.getCoverUrl(), imageViewBookPic,false);
        textViewBookDes.setText(mHeadBean.getBookIntro());
    }

    /**
     * Delivered on the main thread, so the request can be started directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        if (event == RefreshEvent.REFRESH_CHANGE_WORKINFO) {
            if (!TextUtils.isEmpty(mBookId)) {
                UserHttpClient.getInstance().getChapterHeadInfo(this,listCompositeDisposable, this,false, mBookId);
            }
        }
    }
}
