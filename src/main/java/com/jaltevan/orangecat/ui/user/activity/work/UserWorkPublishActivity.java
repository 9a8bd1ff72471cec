/*
 * A screen for creating a new light-novel work, or editing one, with a name, a description, a
 * category, tags and a cover picture. initView reads the mode and the existing work from the
 * intent, and initData pre-fills the form from that work when editing. The category, tag and cover
 * pickers report back through onActivityResult, matched by three request codes. A cover that still
 * needs uploading comes back through onSuccessful or onFail with code 800024. The publish button
 * checks the form, then sends the shared fields mImagePath, mCategoryId and mPlotlabels to either
 * a create call or an update call; code 5014 or 5015 then posts a refresh event and closes the
 * screen.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.model.user.UserChapterHeadBean;
import com.jaltevan.model.user.UserChooseSortBean;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUploadPicUtils;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;
import com.jaltevan.orangecat.util.EmojiUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserWorkPublishActivity extends BaseActivity {

    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewPublishBtn;
    @BindView(R.id.editText_input_workName)
    public EditText editTextInputWorkName;
    @BindView(R.id.imageView_workNameDel)
    public ImageView imageViewWorkNameDel;
    @BindView(R.id.textView_workSortCheck)
    public TextView textViewWorkSortCheck;
    @BindView(R.id.textView_workTagCheck)
    public TextView textViewWorkTagCheck;
    @BindView(R.id.linearLayout_chooseTag)
    public LinearLayout linearLayoutChooseTag;
    @BindView(R.id.editText_input_des)
    public EditText editTextInputDes;
    @BindView(R.id.imageView_desDel)
    public ImageView imageViewDesDel;
    @BindView(R.id.textView_addBookPic)
    public TextView textViewAddBookPic;
    @BindView(R.id.imageView_workPic)
    public ShapeableImageView imageViewWorkPic;
    @BindView(R.id.imageView_workDel)
    public ShapeableImageView imageViewWorkDel;
    @BindView(R.id.textView_changeBookPic)
    public TextView textViewChangeBookPic;

    /**
     * Images returned by the photo picker, handed back to it as "checkImage" so the earlier choice
     * is restored; null until the first pick, and null again if a result carries no list.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList;
    /**
     * Selected tags, built from the work's labels in edit mode or replaced wholesale by the tag
     * picker result; sent to the tag picker as its starting selection.
     */
    public ArrayList<UserChooseSortBean> mTagList = new ArrayList<>();
    /**
     * Cover location sent to the server; set from the edited work, from a picker image that
     * already has a URL, or from the first upload result, and reset to "" when the cover is
     * removed.
     */
    public String mImagePath;
    public int mCategoryId;
    /**
     * Comma-joined tag names; publishing is refused while this is empty or null.
     */
    public String mPlotlabels;
    /**
     * Request codes that tell the cover, category and tag picker results apart in
     * onActivityResult.
     */
    public final int REQUESR_CODE = 1008;
    public final int REQUESR_SORT_CODE = 1009;
    public final int REQUESR_TAG_CODE = 1010;

    /**
     * 0 means create; initData pre-fills only when this is 1, while the button label and the
     * publish branch treat every non-zero value as edit.
     */
    public int isEdit = 0;
    /**
     * Work being edited; setData dereferences it, so it must be non-null whenever isEdit is 1.
     * Result 5014 replaces it with the newly created work.
     */
    public UserChapterHeadBean mHeadBean;

    /**
     * Names or URLs of the cover images, passed to the preview screen; only its first entry is
     * checked before preview.
     */
    public ArrayList<String> mFileNameList;

    @Override
    public int getLayoutId() {
        return R.layout.user_work_publish_activity;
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
    public void initView() {

        // The extras are read before the labels are set because the button text depends on isEdit.
        if (getIntent() != null) {
            isEdit = getIntent().getIntExtra("isEdit", 0);
            mHeadBean = (UserChapterHeadBean) getIntent().getSerializableExtra("mHeadBean");
        }

        textViewBaseTitle.setText("我的轻小说");
        textViewPublishBtn.setText(isEdit == 0 ? "创建" : "保存");
        textViewPublishBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewPublishBtn.setTextColor(0xFF222222);

        //获取当前窗口
        Window window = this.getWindow();
        //状态栏浅色模式
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour is only set from API 21 on; the light status bar flag above is
            // applied on every version.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }

        //书名 禁止表情输入并限制长度
        EmojiUtils.setProhibitEmojilength(editTextInputWorkName, 16);
        //禁止表情输入并限制长度
        EmojiUtils.setProhibitEmojilength(editTextInputDes, 300);

    }

    @Override
    public void initData() {

        if (isEdit == 1) {
            //数据展示
            setData();
        } else {
            // A bottom padding of 36 is used when the description's delete icon is hidden; setData
            // uses 96 because it shows that icon.
            editTextInputDes.setPadding(0, 0, 0, 36);
        }

    }

    /**
     * 数据展示
     */
    private void setData() {

        // The stored fields are copied from the work so that saving without changes sends back the
        // same cover, category and labels.
        mImagePath = mHeadBean.getCoverUrl();
        mCategoryId = mHeadBean.getCategoryId2();
        mPlotlabels = mHeadBean.getPlotlabel();
        GlideLoadUtils.getInstance().glideLoad(this, mImagePath, imageViewWorkPic, false);

        textViewChangeBookPic.setVisibility(View.VISIBLE);
        // The delete icon stays hidden even though a cover is shown, so tapping the cover in edit
        // mode opens the picker instead of the preview.
        imageViewWorkDel.setVisibility(View.GONE);
        textViewAddBookPic.setVisibility(View.GONE);
        textViewWorkSortCheck.setText(mHeadBean.getCategory_name_2());
        textViewWorkSortCheck.setTextColor(0xFF333333);
        editTextInputWorkName.setText(mHeadBean.getBookTitle());
        // Moves the cursor to the end of the pre-filled text; the same is done for the
        // description.
        editTextInputWorkName.setSelection(editTextInputWorkName.getText().length());
        editTextInputDes.setText(mHeadBean.getBookIntro());
        editTextInputDes.setSelection(editTextInputDes.getText().length());
        imageViewWorkNameDel.setVisibility(View.VISIBLE);
        imageViewDesDel.setVisibility(View.VISIBLE);
        editTextInputDes.setPadding(0, 0, 0, 96);

        String tags = mHeadBean.getPlotlabel();
        if (!TextUtils.isEmpty(tags)) {
            // For example, "A,B" splits into two beans marked selected, which then show as two tag
            // chips.
            String[] tagArray = tags.split(",");
            for (int i = 0; i < tagArray.length; i++) {
                mTagList.add(new UserChooseSortBean(tagArray[i], true));
            }
            if (mTagList != null && mTagList.size() > 0) {
                textViewWorkTagCheck.setText("");
                //显示选择的tag
                setChooseTagList(mTagList);
            }
        }

    }

    /**
     * 存储选中图片的文件名
     */
    private void setFileNameList() {
        // Reuses the existing list or creates one, then copies each picked image's file name;
        // mCheckImageList must be non-null here, since its size is read directly.
        if (mFileNameList != null) {
            mFileNameList.clear();
        } else {
            mFileNameList = new ArrayList<>();
        }
        if (mCheckImageList.size() > 0) {
            for (DynamicPhotoPickerCheckBean imageCheckBean : mCheckImageList) {
                mFileNameList.add(imageCheckBean.getCheckFileName());
            }
        }
    }

    /**
     * 设置选择的TagList
     *
     * @param tagList
     */
    private void setChooseTagList(ArrayList<UserChooseSortBean> tagList) {

        // Old chips are removed first, so calling this again replaces the tag row instead of
        // appending to it.
        linearLayoutChooseTag.removeAllViews();

        for (UserChooseSortBean tempbean :
                tagList) {
            // Each chip is inflated against the row for its layout params but not attached, then
            // added explicitly.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.user_publish_tag_item, linearLayoutChooseTag, false);
            textView.setText(tempbean.getBookSortName());
            linearLayoutChooseTag.addView(textView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs RESULT_OK and non-null data, so a cancelled picker leaves every field
        // as it was.
        if (resultCode == RESULT_OK && requestCode == REQUESR_CODE && data != null) {

            mCheckImageList = data.getParcelableArrayListExtra("checkImageList");

            ArrayList<DynamicPhotoPickerCheckBean> tempList = data.getParcelableArrayListExtra("checkImageList");

            // mCheckImageList ends up as this second read of the same extra.
            mCheckImageList = tempList;

            //已有服务器地址的图片直接显示，否则上传
            if (tempList != null && tempList.size() > 0) {
                //服务器
                if (!TextUtils.isEmpty(mCheckImageList.get(0).getCheckFileUrl()) && mCheckImageList.get(0).getCheckPos() == -1) {
                    // A first image that has a URL and a position of -1 is shown directly with no
                    // upload, and the file list is reset to just that URL so the preview can open
                    // it.
                    mImagePath = mCheckImageList.get(0).getCheckFileUrl();
                    mFileNameList = new ArrayList<>();
                    mFileNameList.add(mImagePath);
                    GlideLoadUtils.getInstance().glideLoad(this, mImagePath, imageViewWorkPic, false);
                    imageViewWorkDel.setVisibility(View.VISIBLE);
                    textViewAddBookPic.setVisibility(View.GONE);
                } else {
                    // Any other choice is uploaded; the outcome is handled in onSuccessful or
                    // onFail under code 800024.
                    UserUploadPicUtils.onSelectFromGalleryResult(this, listCompositeDisposable, this, true, mCheckImageList);
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUESR_SORT_CODE && data != null) {

            // Only the category id and name are kept; the darker colour marks the label as a real
            // choice rather than the placeholder.
            UserPreferenceBean sortNameBean = (UserPreferenceBean) data.getSerializableExtra("sortNameBean");
            if (sortNameBean != null) {
                mCategoryId = sortNameBean.getCategoryId();
                textViewWorkSortCheck.setText(sortNameBean.getName());
                textViewWorkSortCheck.setTextColor(0xFF333333);
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUESR_TAG_CODE && data != null) {

            ArrayList<UserChooseSortBean> tempTagList = data.getParcelableArrayListExtra("tagList");
            mTagList = tempTagList;

            if (mTagList != null && mTagList.size() > 0) {
                // Each name is appended with a trailing comma, and the final comma is cut off:
                // tags A and B give "A,B," and then "A,B". The size check guarantees there is at
                // least one comma to remove.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < mTagList.size(); i++) {
                    stringBuffer.append(mTagList.get(i).getBookSortName() + ",");
                }
                mPlotlabels = stringBuffer.substring(0, stringBuffer.length() - 1).toString();

                textViewWorkTagCheck.setText("");
                //显示选择的tag
                setChooseTagList(mTagList);
            } else {
                // An empty or null tag result clears the labels, so publishing is blocked until
                // tags are chosen again.
                mPlotlabels = "";
                textViewWorkTagCheck.setText("选择分类");
                linearLayoutChooseTag.removeAllViews();
            }

        }

    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map params, int code) {

        switch (requestCode) {
            //图片上传
            case 800024:
                // The upload result is a list of names, and its first entry becomes the cover
                // path.
                mFileNameList = (ArrayList<String>) data;
                if (mFileNameList != null && mFileNameList.size() > 0) {
                    mImagePath = mFileNameList.get(0);

                    GlideLoadUtils.getInstance().glideLoad(this, mImagePath, imageViewWorkPic, false);
                    imageViewWorkDel.setVisibility(View.VISIBLE);
                    textViewAddBookPic.setVisibility(View.GONE);
                }

                break;
            //创建作品
            case 5014:

                //通知刷新作品信息
                EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_WORKINFO);

                // For 5014 the result is the created work, which is passed to
                // UserCreateWorkActivity; finish keeps Back from returning to this form.
                mHeadBean = (UserChapterHeadBean) data;
                ToastUtils.showShort("创建成功");
                Intent intent = new Intent(this, UserCreateWorkActivity.class);
                intent.putExtra("mHeadBean", mHeadBean);
                startActivity(intent);
                finish();
                break;
            //修改作品
            case 5015:

                //通知刷新作品信息
                EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_WORKINFO);
                ToastUtils.showShort("保存成功");

                // A successful save returns to the previous screen after the refresh event.
                finish();

                break;
        }

    }

    /**
     * 移除图片数据
     */
    private void setEmptyPic() {
        // Clears the cover state after a failed upload; unlike the delete button, it leaves the
        // add-cover text hidden and uses a different placeholder image.
        if (mCheckImageList != null) {
            mCheckImageList.clear();
        }
        if (mFileNameList != null) {
            mFileNameList.clear();
        }
        mImagePath = "";
        imageViewWorkDel.setVisibility(View.GONE);
        imageViewWorkPic.setImageResource(R.drawable.artist_add_illustration_icon);
    }

    @Override
    public void onFail(String message, int requestCode, Map params) {
        // Only upload failures are handled here; failures of the create or update call get no
        // response from this method.
        switch (requestCode) {
            case 800024:
                ToastUtils.showShort(message);
                setEmptyPic();
                break;
        }
    }

    @OnClick({R.id.imageView_back, R.id.imageView_workDel, R.id.linearLayout_chooseTag
            , R.id.imageView_desDel, R.id.imageView_workPic, R.id.imageView_workNameDel,
            R.id.textView_workSort, R.id.textView_workSortCheck, R.id.textView_workTag,
            R.id.textView_workTagCheck, R.id.textView_rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_workSort:
            case R.id.textView_workSortCheck:
                //选择分类
                Intent intent3 = new Intent(this, UserChooseSortActivity.class);
                // The current label, which may still be the placeholder, is sent so the category
                // picker can mark it.
                intent3.putExtra("sortName", textViewWorkSortCheck.getText().toString());
                startActivityForResult(intent3, REQUESR_SORT_CODE);
                break;
            case R.id.textView_workTag:
            case R.id.textView_workTagCheck:
            case R.id.linearLayout_chooseTag:
                Intent intentTag = new Intent(this, UserChooseTagActivity.class);
                intentTag.putExtra("tagList", mTagList);
                startActivityForResult(intentTag, REQUESR_TAG_CODE);
                break;
            case R.id.textView_rightBtn:

                // The checks run in order (name, category, tags), and the first one that fails
                // shows a toast and stops; the description and cover may be empty.
                if (TextUtils.isEmpty(editTextInputWorkName.getText().toString())) {
                    ToastUtils.showShort("请输入作品名");
                    break;
                }
                // The category counts as unset while its label still reads the placeholder text.
                if (textViewWorkSortCheck.getText().equals("选择分类")) {
                    ToastUtils.showShort("请选择分类");
                    break;
                }

                if (TextUtils.isEmpty(mPlotlabels)) {
                    ToastUtils.showShort("请选择标签");
                    break;
                }

                if (isEdit == 0) {
                    UserHttpClient.getInstance().publishWork(this, listCompositeDisposable, this,
                            false, editTextInputWorkName.getText().toString(), editTextInputDes.getText().toString()
                            , mCategoryId, mImagePath, mPlotlabels);
                } else {
                    // An update also sends the work's id and its current state, both taken from
                    // mHeadBean.
                    UserHttpClient.getInstance().updateBookInfo(this, listCompositeDisposable, this, true,
                            mHeadBean.getBookId(), editTextInputWorkName.getText().toString(), editTextInputDes.getText().toString()
                            , mCategoryId, mImagePath, mPlotlabels, mHeadBean.state);
                }


                break;
            // Whether the delete icon is hidden decides whether a tap on the cover opens the
            // picker or a preview of the current cover.
            case R.id.imageView_workPic:
                //没有图片时
                if (imageViewWorkDel.getVisibility() == View.GONE) {
                    //图片选择
                    Intent photoPickerIntent = new Intent(this, DynamicPhotoPickerActivity.class);
                    if (mCheckImageList != null) {
                        photoPickerIntent.putExtra("checkImage", mCheckImageList);
                    }
                    // The picker is limited to a single image because the work has one cover.
                    photoPickerIntent.putExtra("allcheckImageSize", 1);
                    startActivityForResult(photoPickerIntent, REQUESR_CODE);
                } else {
                    // The preview opens only when there is a non-blank first name; otherwise a
                    // toast is shown.
                    if (mFileNameList != null && !mFileNameList.isEmpty() && !TextUtils.isEmpty(mFileNameList.get(0))) {
                        Intent intent1 = new Intent(this, DynamicPhotoPreviewActivity.class);
                        intent1.putExtra("fileNameData", mFileNameList);
                        intent1.putExtra("position", 0);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showShort("图片好像有问题哟(U・x・U)");
                    }
                }
                break;
            case R.id.imageView_workDel:

                //页面重置
                if (mCheckImageList != null) {
                    mCheckImageList.clear();
                }
                if (mFileNameList != null) {
                    mFileNameList.clear();
                }
                // An empty path means a later publish sends no cover; the add-cover text is shown
                // again so a new one can be picked.
                mImagePath = "";
                textViewAddBookPic.setVisibility(View.VISIBLE);
                imageViewWorkDel.setVisibility(View.GONE);
                imageViewWorkPic.setImageResource(R.drawable.user_work_add_icon);

                break;
            case R.id.imageView_back:
                finish();
                break;
            case R.id.imageView_workNameDel:
                // Clearing the field also hides its delete icon.
                editTextInputWorkName.setText("");
                imageViewWorkNameDel.setVisibility(View.GONE);
                break;
            case R.id.imageView_desDel:
                editTextInputDes.setText("");
                imageViewDesDel.setVisibility(View.GONE);
                // Restores the smaller padding used when the delete icon is hidden.
                editTextInputDes.setPadding(0, 0, 0, 36);
                break;
        }
    }
}
