/*
 * Runs the screen for creating or editing an illustration post. initData reads the launch type and
 * an optional ArtistRecommendBean from the Intent, lets a saved draft for the same inset id
 * replace that bean, and fills the form through setArtistData. An image picked in the photo picker
 * is either used as is or handed to UserUploadPicUtils, whose result arrives in onSuccessful. The
 * related book comes back through onActivityResult. The right button checks the inputs in a fixed
 * order and calls ArtistHttpClient to edit or publish, with the outcome routed to onSuccessful or
 * onFail. Leaving with unsaved input opens a two-button dialog: leftClick discards the draft and
 * rightBtnClick stores it as JSON.
 */
package com.jaltevan.orangecat.ui.artist.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ActivityMgr;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUploadPicUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicRelationBookActivity;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserIllustrationManageActivity;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 插图 发布、编辑
 * mType：0、3 发布插图；1、2 编辑插图
 */
public class ArtistPublishActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView {
    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;

    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.editText_input_name)
    public EditText editTextInputName;
    @BindView(R.id.editText_input_des)
    public EditText editTextInputDes;
    @BindView(R.id.editText_input_roleName)
    public EditText editTextInputRoleName;
    @BindView(R.id.editText_input_roleTag)
    public EditText editTextInputRoleTag;
    @BindView(R.id.textView_desLimit)
    public TextView textViewDesLimit;

    /**
     * Launch mode from the "type" extra. On save, 1 and 2 send an edit request and every other
     * value publishes. In initData any non-zero value shows the edit title and fills the form.
     */
    public int mType = 0;
    /**
     * Key under which the draft is read, saved and cleared: the bean's inset id as text when a
     * bean was passed, otherwise empty.
     */
    public String mInsetId;
    /**
     * Created on the first back press that has unsaved input, then reused on later presses.
     */
    public BaseTwoBtnDialog baseTwoBtnDialog;

    /**
     * Last selection returned by the photo picker. It is sent back as the "checkImage" extra on
     * the next pick and emptied by setEmptyPic.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList;
    /**
     * Single-entry list of the current image location, used as the preview data. It is rebuilt
     * wherever mImagePath gets a new image.
     */
    public ArrayList<String> mFileNameList;
    /**
     * Current image location. Empty means no illustration, which blocks publishing in
     * setRightBtnData and counts as no input in setBackData.
     */
    public String mImagePath;
    public final int REQUESR_CODE = 1006;

    @BindView(R.id.imageView_illustrationPic)
    public ImageView imageViewIllustrationPic;
    @BindView(R.id.imageView_illustrationDel)
    public ImageView imageViewIllustrationDel;

    @BindView(R.id.textView_relationBook)
    public TextView textViewRelationBook;
    @BindView(R.id.imageView_relationBookDel)
    public ImageView imageViewRelationBookDel;
    /**
     * Related book id as text, empty when no book is linked. rightBtnClick stores an empty value
     * as book id -1.
     */
    public String mContentId;
    public String mRelationBook;
    public int REQUESR_CODE_BOOK = 1007;

    /**
     * Source of pre-filled data. It comes from the Intent, is replaced by a parsed draft when one
     * exists, and is reused as the draft container in rightBtnClick.
     */
    public ArtistRecommendBean mDetailsHeadBean;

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
        return R.layout.artist_publish_activity;
    }

    @Override
    public void initView() {
        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(Color.BLACK);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }

        editTextInputDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 200. For example, 57 characters
                // give "57/200" in dark text, and clearing the field gives "0/200" in grey.
                if (s != null) {
                    if (s.length() > 0) {
                        int length = s.length();
                        textViewDesLimit.setText(String.valueOf(length) + "/200");
                        textViewDesLimit.setTextColor(0xff333333);
                    } else {
                        textViewDesLimit.setText("0/200");
                        textViewDesLimit.setTextColor(0xff999999);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            mDetailsHeadBean = (ArtistRecommendBean) getIntent().getSerializableExtra("mDetailsHeadBean");
            // Without a bean, mInsetId becomes empty and the draft lookup below uses that empty
            // key.
            mInsetId = mDetailsHeadBean != null ? mDetailsHeadBean.getInsetId() + "" : "";
        }

        // A stored draft takes precedence over the Intent bean, so reopening restores the unsent
        // edits.
        String artistDraftContent = MMKVDefaultManager.getInstance().getArtistDraftContent(mInsetId);
        if (!TextUtils.isEmpty(artistDraftContent)) {
            mDetailsHeadBean = JsonUtils.json2Bean(artistDraftContent, ArtistRecommendBean.class);
        }

        if (mType != 0) {
            textViewBaseTitle.setText("编辑插画");
            textViewRightBtn.setText("保存");
            setArtistData();
        } else {
            textViewBaseTitle.setText("新增插画");
            textViewRightBtn.setText("发布");
            // A new post fills the form only when a draft was found, because otherwise there is no
            // bean data to show.
            if (!TextUtils.isEmpty(artistDraftContent)) {
                setArtistData();
            }
        }
    }

    /**
     * Copies mDetailsHeadBean into the form and the state fields. Image state (mImagePath,
     * mFileNameList and the delete icon) is set only for a non-empty URL. Book state is set only
     * when a title exists. Does nothing when the bean is null.
     */
    private void setArtistData() {
        if (mDetailsHeadBean != null) {
            if (!TextUtils.isEmpty(mDetailsHeadBean.getInsetUrl())) {
                mImagePath = mDetailsHeadBean.getInsetUrl();
                Glide.with(this).load(mDetailsHeadBean.getInsetUrl()).into(imageViewIllustrationPic);
                imageViewIllustrationDel.setVisibility(View.VISIBLE);
                mFileNameList = new ArrayList<>();
                mFileNameList.add(mDetailsHeadBean.getInsetUrl());
            }
            editTextInputName.setText(mDetailsHeadBean.getInsetTitle());
            // Moves the cursor to the end of the restored text.
            editTextInputName.setSelection(editTextInputName.getText().length());
            editTextInputDes.setText(mDetailsHeadBean.getInsetIntro());
            editTextInputDes.setSelection(editTextInputDes.getText().length());
            textViewDesLimit.setText(editTextInputDes.getText().length() + "/200");
            textViewDesLimit.setTextColor(0xff333333);
            editTextInputRoleName.setText(mDetailsHeadBean.getRoleName());
            editTextInputRoleTag.setText(mDetailsHeadBean.getRoleLabel());

            if (!TextUtils.isEmpty(mDetailsHeadBean.getBookTitle())) {
                mRelationBook = mDetailsHeadBean.getBookTitle();
                textViewRelationBook.setText(mRelationBook);
                // A book id of -1 means no id and becomes an empty mContentId, the same mapping
                // rightBtnClick uses in reverse.
                mContentId = mDetailsHeadBean.getBookId() != -1 ? (mDetailsHeadBean.getBookId() + "") : "";
                imageViewRelationBookDel.setVisibility(View.VISIBLE);
                textViewRelationBook.setTextColor(0xff333333);
            }
        }
    }

    @OnClick({R.id.textView_relationBook, R.id.imageView_relationBookDel,
            R.id.imageView_illustrationPic, R.id.imageView_illustrationDel,
            R.id.textView_rightBtn, R.id.imageView_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_relationBook://选择关联书籍
                Intent intentg = new Intent(this, DynamicRelationBookActivity.class);
                intentg.putExtra("status", 1);
                startActivityForResult(intentg, REQUESR_CODE_BOOK);
                break;
            case R.id.imageView_relationBookDel://取消关联书籍
                imageViewRelationBookDel.setVisibility(View.GONE);
                textViewRelationBook.setText("关联书籍（选填）");
                textViewRelationBook.setTextColor(0xff777777);
                mRelationBook = "";
                mContentId = "";
                break;
            case R.id.imageView_illustrationPic://添加、预览插画
                // The delete icon's visibility acts as the has-image flag. Hidden means open the
                // picker with a limit of one image; visible means preview the current image at
                // position 0.
                if (imageViewIllustrationDel.getVisibility() == View.GONE) {
                    Intent intent = new Intent(this, DynamicPhotoPickerActivity.class);
                    intent.putExtra("checkImage", mCheckImageList);
                    intent.putExtra("allcheckImageSize", 1);
                    startActivityForResult(intent, REQUESR_CODE);
                } else {
                    if (!TextUtils.isEmpty(mFileNameList.get(0))) {
                        Intent intentView = new Intent(this, DynamicPhotoPreviewActivity.class);
                        intentView.putExtra("fileNameData", mFileNameList);
                        intentView.putExtra("position", 0);
                        startActivity(intentView);
                    } else {
                        ToastUtils.showShort("图片好像有问题哟(U・x・U)");
                    }
                }
                break;
            case R.id.imageView_illustrationDel://删除插画
                setEmptyPic();
                break;
            case R.id.textView_rightBtn://发布  保存
                setRightBtnData();
                break;
            case R.id.imageView_back://返回
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first missing value is reported. The related book
     * is optional, so mContentId and mRelationBook may be empty.
     */
    private void setRightBtnData() {
        if (TextUtils.isEmpty(editTextInputName.getText().toString())) {
            ToastUtils.showShort("请输入插画名称");
        } else if (TextUtils.isEmpty(editTextInputDes.getText().toString())) {
            ToastUtils.showShort("请输入插画简介");
        } else if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showShort("请添加您的插画");
        } else if (TextUtils.isEmpty(editTextInputRoleName.getText().toString())) {
            ToastUtils.showShort("请输入角色名");
        } else if (TextUtils.isEmpty(editTextInputRoleTag.getText().toString())) {
            ToastUtils.showShort("请添加角色标签");
        } else {
            // Both requests send the same form values. Edit also sends the inset id (empty without
            // a bean) and mType, so type 3 goes through the publish call.
            if (mType == 1 || mType == 2) {//编辑
                ArtistHttpClient.getInstance().editArtist(this, listCompositeDisposable, this, true,
                        UserUtils.getUserId(), mDetailsHeadBean != null ? (mDetailsHeadBean.getInsetId() + "") : "",
                        editTextInputDes.getText().toString(), editTextInputName.getText().toString(), mImagePath,
                        editTextInputRoleName.getText().toString(), editTextInputRoleTag.getText().toString(),
                        2, mContentId, mRelationBook,mType);
            } else {//发布
                ArtistHttpClient.getInstance().publishArtist(this, listCompositeDisposable, this, true,
                        UserUtils.getUserId(), editTextInputDes.getText().toString(), editTextInputName.getText().toString(), mImagePath,
                        editTextInputRoleName.getText().toString(),
                        editTextInputRoleTag.getText().toString(), 2, mContentId, mRelationBook);
            }
        }
    }

    /**
     * System back goes through setBackData, which may prompt. The toolbar back button calls finish
     * directly and never prompts.
     */
    @Override
    public void onBackPressed() {
        setBackData();
    }

    /**
     * Finishes silently only when all four text fields, the image path and both book values are
     * empty. Otherwise it shows the dialog, whose buttons are handled by leftClick and
     * rightBtnClick.
     */
    private void setBackData() {
        if (TextUtils.isEmpty(editTextInputName.getText().toString()) && TextUtils.isEmpty(editTextInputDes.getText().toString())
                && TextUtils.isEmpty(editTextInputRoleName.getText().toString()) && TextUtils.isEmpty(editTextInputRoleTag.getText().toString())
                && TextUtils.isEmpty(mImagePath) && TextUtils.isEmpty(mRelationBook) && TextUtils.isEmpty(mContentId)) {
            finish();
        } else {
            if (baseTwoBtnDialog == null) {
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 1);
                baseTwoBtnDialog.setContent("保留此次编辑？");
            }
            baseTwoBtnDialog.show();
        }
    }

    /**
     * Handles two results, image picks (REQUESR_CODE) and book picks (REQUESR_CODE_BOOK).
     * Cancelled or other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUESR_CODE) {
            if (data != null) {
                mCheckImageList = data.getParcelableArrayListExtra("checkImageList");
                if (mCheckImageList != null && mCheckImageList.size() > 0) {
                    // Only the first picked item is used. An item with a non-empty file URL and
                    // check position -1 is shown directly. Any other item goes to
                    // UserUploadPicUtils, and its uploaded path arrives later in onSuccessful
                    // under code 800024.
                    if (!TextUtils.isEmpty(mCheckImageList.get(0).getCheckFileUrl()) && mCheckImageList.get(0).getCheckPos() == -1) {
                        mImagePath = mCheckImageList.get(0).getCheckFileUrl();
                        mFileNameList = new ArrayList<>();
                        mFileNameList.add(mImagePath);
                        GlideLoadUtils.getInstance().glideLoad(this, mImagePath, imageViewIllustrationPic, false);
                        imageViewIllustrationDel.setVisibility(View.VISIBLE);
                    } else {
                        UserUploadPicUtils.onSelectFromGalleryResult(this, listCompositeDisposable, this, true, mCheckImageList);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUESR_CODE_BOOK) {
            // Both book fields are overwritten even when the returned title is empty, but the
            // label changes only for a non-empty title.
            mRelationBook = data.getStringExtra("relation_book");
            mContentId = data.getStringExtra("content_id");
            if (!TextUtils.isEmpty(mRelationBook)) {
                textViewRelationBook.setText(mRelationBook);
                imageViewRelationBookDel.setVisibility(View.VISIBLE);
                textViewRelationBook.setTextColor(0xff333333);
            }
        }
    }

    @Override
    public void onSuccessful(Object data, int code, Map testMap, int headerCode) {
        switch (code) {
            case 2007://发布  编辑
                MMKVDefaultManager.getInstance().clearArtistDraftContent(mInsetId);//清除草稿箱数据
                // Any type other than 0 through 3 gets no toast but still finishes.
                if (mType == 0 || mType == 3) {
                    ToastUtils.showShort("发布插画成功~");
                } else if (mType == 1 || mType == 2) {
                    ToastUtils.showShort("编辑插画成功~");
                }
                // Type 3 hands result code 9000 to the caller. Type 0 opens
                // UserIllustrationManageActivity with type 1 if it is not already running,
                // otherwise it posts a refresh event. Types 1 and 2 just finish.
                if (mType == 3) {//返回结果给调用页
                    setResult(9000);
                } else if (mType == 0) {//通知 管理页 更新数据
                    if (!ActivityMgr.getInstance().existActivity(UserIllustrationManageActivity.class)) {
                        Intent intentP = new Intent(this, UserIllustrationManageActivity.class);
                        intentP.putExtra("type", 1);
                        startActivity(intentP);
                    } else {
                        EventBus.getDefault().post(RefreshEvent.REFRESH_ARTIST_MANAGE_LIST);
                    }
                }
                finish();
                break;
            case 800024://图片上传
                // The upload result is a list of paths, and only its first entry becomes the
                // image. An empty list leaves the previous image state in place.
                mFileNameList = (ArrayList<String>) data;
                if (mFileNameList != null && mFileNameList.size() > 0) {
                    mImagePath = mFileNameList.get(0);
                    GlideLoadUtils.getInstance().glideLoad(this, mImagePath, imageViewIllustrationPic, false);
                    imageViewIllustrationDel.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Both failures show the server message. A failed upload also calls setEmptyPic, returning the
     * form to the add-image state.
     */
    @Override
    public void onFail(String error, int code, Map testMap) {
        switch (code) {
            case 2007://发布  编辑
                ToastUtils.showShort(error);
                break;
            case 800024://图片上传错误
                ToastUtils.showShort(error);
                setEmptyPic();
                break;
        }
    }

    /**
     * Resets all image state and restores the add placeholder. Because the delete icon is hidden
     * afterwards, the next tap on the image opens the picker again.
     */
    private void setEmptyPic() {
        if (mCheckImageList != null) {
            mCheckImageList.clear();
        }
        if (mFileNameList != null) {
            mFileNameList.clear();
        }
        mImagePath = "";
        imageViewIllustrationDel.setVisibility(View.GONE);
        imageViewIllustrationPic.setImageResource(R.drawable.artist_add_illustration_icon);
    }

    /**
     * Left dialog button: removes any stored draft for this inset id and leaves without saving.
     */
    @Override
    public void leftClick(int status) {
        MMKVDefaultManager.getInstance().clearArtistDraftContent(mInsetId);//清除草稿箱数据
        finish();
    }

    /**
     * Right dialog button: writes the current form into mDetailsHeadBean, creating the bean if
     * needed. It stores the bean as JSON under the user id and inset id, which initData reads back
     * on the next open. An empty mContentId is stored as book id -1, matching setArtistData's
     * check.
     */
    @Override
    public void rightBtnClick(int status) {
        if (mDetailsHeadBean == null) {
            mDetailsHeadBean = new ArtistRecommendBean();
        }
        mDetailsHeadBean.setInsetUrl(mImagePath);
        mDetailsHeadBean.setInsetTitle(editTextInputName.getText().toString());
        mDetailsHeadBean.setInsetIntro(editTextInputDes.getText().toString());
        mDetailsHeadBean.setRoleName(editTextInputRoleName.getText().toString());
        mDetailsHeadBean.setRoleLabel(editTextInputRoleTag.getText().toString());
        mDetailsHeadBean.setBookTitle(mRelationBook);
        mDetailsHeadBean.setBookId(!TextUtils.isEmpty(mContentId) ? Integer.parseInt(mContentId) : -1);
        MMKVDefaultManager.getInstance().saveArtistDraftContent(UserUtils.getUserId(), mInsetId, JsonUtils.fastBean2Json(mDetailsHeadBean));
        finish();
    }
}
