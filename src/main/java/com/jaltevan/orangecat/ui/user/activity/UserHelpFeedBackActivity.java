/*
 * Lets a signed-in user write feedback, attach up to four pictures and submit them with optional
 * QQ and mobile contacts. Pictures come back from the photo picker through onActivityResult. Those
 * with a local file name are first uploaded, and onSuccessful then merges the returned strings
 * with the already-known URLs. mCheckImageList, mFileNameList and mPics are kept in step and
 * redrawn as thumbnail rows by setLinearLayoutImageView. The submit button enables only while the
 * description is non-empty. A successful submit records the feedback flag, opens the user's
 * feedback list and closes this screen.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.base.StaticConst;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserHelpFeedBackActivity extends BaseActivity {

    @BindView(R.id.editText_input_questionDes)
    public EditText editTextInputQuestionDes;
    @BindView(R.id.linearLayout_imageView)
    public LinearLayout linearLayoutImageView;
    @BindView(R.id.imageView_addPic)
    public ImageView imageViewAddPic;
    @BindView(R.id.textView_commitText)
    public TextView textViewCommitText;
    @BindView(R.id.editText_input_qq)
    public EditText editTextInputQq;
    @BindView(R.id.editText_input_mobile)
    public EditText editTextInputMobile;
    @BindView(R.id.textView_presentation)
    public TextView textViewPresentation;

    /**
     * Request code for the picker launch; onActivityResult ignores results carrying any other
     * code.
     */
    public final int REQUESR_CODE = 1011;
    //拍照集合
    public ArrayList<DynamicPhotoPickerCheckBean> mNewCheckImageList;
    /**
     * Selections currently shown as thumbnails; passed back to the picker so it opens with them
     * pre-checked.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList = new ArrayList<>();

    /**
     * Comma-joined, trimmed picture URLs sent as the pics argument of addFeedBack, with no
     * trailing comma, e.g. "a.jpg,b.jpg"; empty when nothing is attached.
     */
    public String mPics = "";


    /**
     * Tapping a thumbnail opens the previewer over all of mFileNameList, starting at this URL's
     * index; indexOf gives -1 when the URL is not in the list.
     */
    private void setImageClick(String checkFileUrl, ShapeableImageView imageView) {
        imageView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (mFileNameList != null && !TextUtils.isEmpty(checkFileUrl)) {
                Intent recordIntent = new Intent(this, DynamicPhotoPreviewActivity.class);
                recordIntent.putExtra("fileNameData", mFileNameList);
                recordIntent.putExtra("position", mFileNameList.indexOf(checkFileUrl));
                startActivity(recordIntent);
            } else {
                ToastUtils.showShort("图片好像有问题哟(U・x・U)");
            }
        });
    }


    /**
     * Delete handler for one thumbnail row. The add button is re-shown because at least one slot
     * is now free. mPics is rebuilt from the remaining beans that have a URL. Rows are redrawn
     * only if that yields text; when nothing remains, mPics is reset and the rows are cleared.
     */
    private void setImageDelData(DynamicPhotoPickerCheckBean dynamicPhotoPickerCheckBean, ImageView imageViewPickerDel) {
        imageViewPickerDel.setOnClickListener(v -> {
            Tracker.onClick(v);
            mCheckImageList.remove(dynamicPhotoPickerCheckBean);
            imageViewAddPic.setVisibility(View.VISIBLE);
            if (mFileNameList != null && mFileNameList.contains(dynamicPhotoPickerCheckBean.getCheckFileUrl())) {
                mFileNameList.remove(dynamicPhotoPickerCheckBean.getCheckFileUrl());
            }
            if (mCheckImageList != null && mCheckImageList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (DynamicPhotoPickerCheckBean photoPickerCheckBean : mCheckImageList) {
                    if (!TextUtils.isEmpty(photoPickerCheckBean.getCheckFileUrl())) {
                        stringBuffer.append(photoPickerCheckBean.getCheckFileUrl().trim() + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    // substring drops the trailing comma left by the loop, e.g. "a,b," becomes
                    // "a,b".
                    mPics = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
                    setLinearLayoutImageView();//设置linearLayout中view内容
                }
            } else {
                mPics = "";
                linearLayoutImageView.removeAllViews();
            }
        });
    }

    //设置linearLayout中view内容
    private void setLinearLayoutImageView() {
        // Rows are rebuilt from scratch each time, so each bean in mCheckImageList gets exactly
        // one row, in list order, with its own preview and delete listeners.
        linearLayoutImageView.removeAllViews();
        for (DynamicPhotoPickerCheckBean dynamicPhotoPickerCheckBean : mCheckImageList) {
            String checkFileUrl = dynamicPhotoPickerCheckBean.getCheckFileUrl();
            View convertView = View.inflate(this, R.layout.user_help_add_img_item, null);
            ShapeableImageView shapeableImageView = convertView.findViewById(R.id.imageView_pickerImg);
            ImageView imageViewPickerDel = convertView.findViewById(R.id.imageView_pickerDel);
            Glide.with(this).load(checkFileUrl).into(shapeableImageView);
            setImageClick(checkFileUrl, shapeableImageView);
            setImageDelData(dynamicPhotoPickerCheckBean, imageViewPickerDel);
            linearLayoutImageView.addView(convertView);
        }
        linearLayoutImageView.invalidate();
    }


    /**
     * Picture URLs used by the previewer; after an upload it is expected to line up by index with
     * mCheckImageList.
     */
    public ArrayList<String> mFileNameList;

    /**
     * Used when no picked bean has a file name, so nothing needs uploading. mFileNameList gets
     * only the beans with a URL, while mCheckImageList takes the whole selection. If no bean has a
     * URL, both lists stay cleared and mPics keeps its previous value.
     */
    private void setTakePhotoView(ArrayList<DynamicPhotoPickerCheckBean> checkImage) {
        if (mFileNameList == null) {
            mFileNameList = new ArrayList<>();
        }
        mFileNameList.clear();
        mCheckImageList.clear();
        StringBuffer stringBuffer = new StringBuffer();
        for (DynamicPhotoPickerCheckBean photoPickerCheckBean : checkImage) {
            if (!TextUtils.isEmpty(photoPickerCheckBean.getCheckFileUrl())) {
                stringBuffer.append(photoPickerCheckBean.getCheckFileUrl().trim() + ",");
                mFileNameList.add(photoPickerCheckBean.getCheckFileUrl());
            }
        }
        if (stringBuffer.length() > 0) {
            mCheckImageList.addAll(checkImage);
            mPics = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
            /**********设置linearLayout中view内容**********/
            setLinearLayoutImageView();
        }
    }


    @Override
    public void initData() {
        editTextInputQuestionDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void initView() {
        /*设置状态栏字体颜色成黑色*/
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }
        // The right-hand title icon leads to onRightClick.
        setTitleImg(R.drawable.main_black_back_icon, "帮助与反馈", R.drawable.user_help_feedback_icon);
        editTextInputQuestionDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editTextInputQuestionDes.getText().toString())) {
                    textViewCommitText.setEnabled(true);
                    textViewCommitText.setSelected(true);
                    textViewCommitText.setTextColor(0xFF222222);
                } else {
                    textViewCommitText.setEnabled(false);
                    textViewCommitText.setSelected(false);
                    textViewCommitText.setTextColor(0xFF999999);
                }
            }
        });
        // Shows working hours, the signed-in user's id from MMKVUserManager and a support contact.
        textViewPresentation.setText("工作时间：工作日  9:00-18:00\n温馨提示：\n您的账户id为：" + MMKVUserManager.getInstance().getUserId() + "\n如有问题请联系客服（QQ）：100000000");
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_help_feedback_activity;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    //我的反馈
    @Override
    public void onRightClick(View view) {
        // Title right icon opens the list of this user's earlier feedback.
        startActivity(UserMyFeedBackActivity.class);
    }

    @OnClick({R.id.imageView_addPic, R.id.textView_commitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_addPic:
                Intent intent = new Intent(this, DynamicPhotoPickerActivity.class);
                // Current selections go to the picker so it starts with them checked;
                // allcheckImageSize caps the total at 4, matching the check that hides the add
                // button.
                if (mCheckImageList != null) {
                    intent.putExtra("checkImage", mCheckImageList);
                }
                intent.putExtra("allcheckImageSize", 4);
                startActivityForResult(intent, REQUESR_CODE);
                break;
            case R.id.textView_commitText://提交反馈
                // The button is already disabled while the description is empty; this check guards
                // the call anyway.
                if (TextUtils.isEmpty(editTextInputQuestionDes.getText().toString())) {
                    ToastUtils.showShort("请输入您的宝贵意见");
                } else {
                    // Sends description, mPics, the QQ and mobile text and the platform type; the
                    // result arrives in onSuccessful or onFail.
                    UserHttpClient.getInstance().addFeedBack(this, listCompositeDisposable, this, true, editTextInputQuestionDes.getText().toString(), mPics, editTextInputQq.getText().toString(), editTextInputMobile.getText().toString(), StaticConst.PHONE_TYPE);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESR_CODE) {
                if (data != null) {
                    mNewCheckImageList = data.getParcelableArrayListExtra("checkImageList");
                    if (mNewCheckImageList != null && mNewCheckImageList.size() > 0) {
                        // Collects local file names of newly picked pictures. If any exist, they
                        // are uploaded and the view update waits for onSuccessful. Otherwise every
                        // bean already has its URL, and setTakePhotoView applies the selection at
                        // once.
                        List<String> dynamicmoduleList = new ArrayList<>();
                        for (DynamicPhotoPickerCheckBean dynamicPhotoPickerCheckBean : mNewCheckImageList) {
                            if (!TextUtils.isEmpty(dynamicPhotoPickerCheckBean.getCheckFileName())) {
                                dynamicmoduleList.add(dynamicPhotoPickerCheckBean.getCheckFileName());
                            }
                        }
                        if (dynamicmoduleList.size() > 0) {
                            /**图片上传**/
                            UserHttpClient.getInstance().userFileUpload(mContext, listCompositeDisposable, this, true, dynamicmoduleList);
                        } else {
                            setTakePhotoView(mNewCheckImageList);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onSuccessful(Object data, int requestCode, Map params, int pos) {
        switch (requestCode) {
            // The returned strings become mFileNameList. For each bean with no file name and a
            // checkPos of -1, its existing URL is inserted at the bean's own index. Example:
            // selection [A with URL only, B with name] and returned ["u"] give ["urlA","u"]. The
            // loop below reads mCheckImageList at the same indexes, so the merged list must be no
            // longer than the selection; beans lacking a URL take theirs from it.
            case 800024://图片上传
                mFileNameList = (ArrayList<String>) data;
                if (mFileNameList != null && mFileNameList.size() > 0) {
                    mCheckImageList.clear();
                    mCheckImageList.addAll(mNewCheckImageList);
                    if (mCheckImageList != null) {
                        for (DynamicPhotoPickerCheckBean photoPickerCheckBean : mCheckImageList) {
                            if (TextUtils.isEmpty(photoPickerCheckBean.getCheckFileName()) && photoPickerCheckBean.getCheckPos() == -1) {
                                mFileNameList.add(mCheckImageList.indexOf(photoPickerCheckBean), photoPickerCheckBean.getCheckFileUrl());
                            }
                        }
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < mFileNameList.size(); i++) {
                            if (!TextUtils.isEmpty(mFileNameList.get(i))) {
                                stringBuffer.append(mFileNameList.get(i).trim() + ",");
                                if (TextUtils.isEmpty(mCheckImageList.get(i).getCheckFileUrl())) {
                                    mCheckImageList.get(i).setCheckFileUrl(mFileNameList.get(i));
                                }
                            }
                        }
                        if (stringBuffer.length() > 0) {
                            mPics = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
                            // The add button disappears once the four-picture cap set for the
                            // picker is reached.
                            imageViewAddPic.setVisibility(mCheckImageList.size() == 4 ? View.GONE : View.VISIBLE);
                            /**********设置linearLayout中view内容**********/
                            setLinearLayoutImageView();
                        }
                    }
                } else {
                    // An empty or null upload result resets mPics, the selection and the
                    // thumbnails.
                    imageViewAddPic.setVisibility(View.VISIBLE);
                    mPics = "";
                    if (mCheckImageList != null) {
                        mCheckImageList.clear();
                    }
                    linearLayoutImageView.removeAllViews();
                }
                break;
            case 5025:
                // Marks that this user has sent feedback, then replaces this screen with the
                // feedback list.
                MMKVUserManager.getInstance().saveUserIsFeedBack(1);
                startActivity(UserMyFeedBackActivity.class);
                finish();
                break;
        }

    }

    @Override
    public void onFail(String errorMsg, int errorCode, Map params) {
        // Only upload failures are handled here: the message is shown, and the selection is
        // cleared only while no picker result is held.
        if (errorCode == 800024) {
            ToastUtils.showShort(errorMsg);
            if (mNewCheckImageList == null && mCheckImageList != null) {
                mCheckImageList.clear();
                linearLayoutImageView.removeAllViews();
                imageViewAddPic.setVisibility(View.VISIBLE);
            }
        }
    }
}
