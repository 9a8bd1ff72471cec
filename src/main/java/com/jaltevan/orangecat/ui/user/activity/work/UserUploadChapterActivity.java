/*
 * Lets the user write a new book chapter, or edit an existing chapter or draft, with a title, a
 * chapter type ("正文" or "人设"), a volume and rich content that can hold images. The intent extra
 * "type" picks the mode; in modes 1 and 2 the content is fetched through UserHttpClient and
 * returned to onSuccessful, which rebuilds the editor from the stored JSON. To save or publish,
 * setSaveDraft serializes the editor blocks to mJsonContent and setBodyRequest copies the form
 * into userBodyRequest. The request is then sent as a draft or handed to the publish screen.
 * Images are uploaded first and then inserted as spans; three parallel lists are kept sorted and
 * read by shared index, and mFileNameList is rebuilt from one of them.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.model.user.UserMyChapterInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.request.UserAddChapterInfoRequest;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUploadPicUtils;
import com.jaltevan.orangecat.richeditor.RichEditText;
import com.jaltevan.orangecat.richeditor.callback.OnImageClickListener;
import com.jaltevan.orangecat.richeditor.model.BlockImageSpanVm;
import com.jaltevan.orangecat.richeditor.model.DraftEditorBlock;
import com.jaltevan.orangecat.richeditor.model.MyChapterDraftBean;
import com.jaltevan.orangecat.richeditor.model.MyImageVm;
import com.jaltevan.orangecat.richeditor.model.RichEditorBlock;
import com.jaltevan.orangecat.richeditor.span.BlockImageSpan;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.util.EmojiUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements InsertSpanView so the editor calls setImageSpan after each image it inserts, and
 * BaseDialogTwoBtnView so the delete dialog's confirm button calls rightBtnClick.
 */
public class UserUploadChapterActivity extends BaseActivity implements HomeContract.InsertSpanView, HomeContract.BaseDialogTwoBtnView {
    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.textView_rightBtn2)
    public TextView textViewRightBtn2;
    @BindView(R.id.editText_input_chapter_title)
    public EditText editTextInputChapterTitle;
    @BindView(R.id.textView_chapter_type)
    public TextView textViewChapterType;
    @BindView(R.id.textView_chapterName)
    public TextView textViewChapterName;
    @BindView(R.id.editor_chapter_content)
    public RichEditText editorChapterContent;
    @BindView(R.id.relativeLayout_chapter_belong)
    public RelativeLayout relativeLayoutChapterBelong;
    @BindView(R.id.relativeLayout_editBottomView)
    public RelativeLayout relativeLayoutEditBottomView;
    @BindView(R.id.relativeLayout_bottomView)
    public RelativeLayout relativeLayoutBottomView;
    @BindView(R.id.textView_settingMoney)
    public TextView textViewSettingMoney;
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to tell the type,
     * volume and image picker results apart.
     */
    public int REQUEST_TYPE_CODE = 1022;
    public int REQUEST_BELONG_CODE = 1023;
    //调起选择图片
    public int REQUESR_PICKER_CODE = 1024;
    public BaseTwoBtnDialog baseTwoBtnDialog;
    /**
     * Editor text with spaces, newlines and "[image]" placeholders removed; its length is the
     * count shown in the title bar and sent as wordsCount. It stays null until the first edit or
     * draft restore.
     */
    public String realInput;
    /**
     * Flipped on each tap of the money setting view, along with that view's selected state.
     */
    public boolean isMoney = false;
    public int mType = 0;//0表示新建，1表示编辑章节，2表示编辑草稿
    public String mBookId;
    public String mBookTitle;
    public String mContentId;
    public String mDraftId;
    /**
     * Volume id from the volume picker or the loaded chapter; 0 until one is set, and -1 if the
     * picker result lacks the extra.
     */
    public int mChapter_id;
    public String mChapter_name;
    public int mBookState;
    public int mState;
    public int uploadType;//0表示存草稿，1表示发布
    /**
     * Loaded chapter or draft detail; setBodyRequest reads its sort, and it stays null in new mode
     * so sort is sent as 0.
     */
    public UserMyChapterInfoBean mUserMyChapterInfoBean;
    /**
     * JSON of the editor blocks. It is only rewritten when the editor has at least one block, so
     * an empty editor keeps the earlier value.
     */
    public String mJsonContent;
    public int mNoAddChpater;

    /**
     * One entry per inserted image, holding its file name and text position, sorted after each
     * insert; entry i matches entry i of blockImageSpanVmList and blockImageSpanList.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mAllCheckImageList;
    /**
     * Paths returned by the image upload; only the first element is used, because the picker is
     * opened for one image at a time.
     */
    public ArrayList<String> picList;
    /**
     * Cursor position recorded when the newest uploaded image was placed; setImageSpan measures
     * against it how far later images must move.
     */
    public int mOldSelection;
    public int mInputLength;
    public UserAddChapterInfoRequest userBodyRequest;
    /**
     * File names in the same order as mAllCheckImageList; passed to the preview screen, and its
     * size limits the picker to 8 images.
     */
    public ArrayList<String> mFileNameList;
    public ArrayList<BlockImageSpanVm> blockImageSpanVmList;
    public ArrayList<BlockImageSpan> blockImageSpanList;
    /**
     * Copied onto each new span view-model, to mark whether the image came from restored content
     * or from a fresh upload.
     */
    public boolean isFromDraft = false;
    /**
     * Scratch list that holds only the newest uploaded image before it is added to
     * mAllCheckImageList.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.user_upload_chapter_activity;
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
        // All extras have defaults, so a missing "type" opens the screen in new-chapter mode.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            mBookId = getIntent().getStringExtra("bookId");
            mBookTitle = getIntent().getStringExtra("bookTitle");
            mContentId = getIntent().getStringExtra("contentId");
            mDraftId = getIntent().getStringExtra("draftId");
            mBookState = getIntent().getIntExtra("bookState", 0);
            mState = getIntent().getIntExtra("state", 0);
            mNoAddChpater = getIntent().getIntExtra("noAddChpater", 0);
        }

        //noAddChpater为1时隐藏存草稿
        textViewRightBtn2.setVisibility(mNoAddChpater == 1 ? View.GONE : View.VISIBLE);

        // Dark status bar icons on a light bar; setStatusBarColor exists only from API 21, hence
        // the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }
        textViewBaseTitle.setText("0字");
        // New mode shows "发布" and hides the edit bar. The edit modes show the bottom bar with
        // delete, label the button "保存", hide the title cursor until it is tapped, and fetch the
        // existing content.
        if (mType == 0) {
            relativeLayoutEditBottomView.setVisibility(View.GONE);
            textViewRightBtn.setText("发布");
        } else {
            relativeLayoutEditBottomView.setVisibility(View.VISIBLE);
            editTextInputChapterTitle.setCursorVisible(false);
            textViewRightBtn.setText("保存");
            if (mType == 1) {
                UserHttpClient.getInstance().checkChapterInfo(this, listCompositeDisposable, this, true, mContentId, mBookId);
            } else if (mType == 2) {
                UserHttpClient.getInstance().checkDraftInfo(this, listCompositeDisposable, this, true, mDraftId, mBookId);
            }
        }
        // Title edits re-evaluate the right button, because its state also depends on the title
        // being non-empty.
        editTextInputChapterTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setRightBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editorChapterContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // replaceAll takes a regex but a single space is literal, while replace treats
                    // "[image]" literally (as a regex it would be a character class). Example: "Hi
                    // there\n[image]ok" becomes "Hithereok", length 9.
                    realInput = s.toString().replaceAll(" ", "").replaceAll("\n", "").replace("[image]", "");
                    textViewBaseTitle.setText(realInput.length() + "字");
                    // Enabled only when the title is non-empty and the body has more than 500
                    // counted characters for "正文", or at least one for "人设". For example, 500
                    // characters leave the button unselected and 501 select it.
                    if (((realInput != null && textViewChapterType.getText().toString().equals("正文") && realInput.length() > 500 && !TextUtils.isEmpty(editTextInputChapterTitle.getText().toString()))
                        || (realInput != null && textViewChapterType.getText().toString().equals("人设") && realInput.length() > 0 && !TextUtils.isEmpty(editTextInputChapterTitle.getText().toString())))) {
                        // The selected state with dark text shows the button as active; the view
                        // stays clickable either way, and setRightData does its own checks.
                        textViewRightBtn.setSelected(true);
                        textViewRightBtn.setTextColor(0xff222222);
                    } else {
                        textViewRightBtn.setSelected(false);
                        textViewRightBtn.setTextColor(0xffffffff);
                    }

                } else {
                    textViewRightBtn.setSelected(false);
                    textViewRightBtn.setTextColor(0xffffffff);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        EmojiUtils.setProhibitEmojilength(editTextInputChapterTitle, 20);
    }

    /**
     * Applies the same rule as the content watcher. It is called when the title or the chapter
     * type changes, using the last computed realInput.
     */
    private void setRightBtn() {
        if (!TextUtils.isEmpty(editTextInputChapterTitle.getText().toString())) {
            if ((realInput != null && textViewChapterType.getText().toString().equals("正文") && realInput.length() > 500) || (realInput != null && textViewChapterType.getText().toString().equals("人设") && realInput.length() > 0)) {
                textViewRightBtn.setSelected(true);
                textViewRightBtn.setTextColor(0xff222222);
            } else {
                textViewRightBtn.setSelected(false);
                textViewRightBtn.setTextColor(0xffffffff);
            }
        }else{
            textViewRightBtn.setSelected(false);
            textViewRightBtn.setTextColor(0xffffffff);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.textView_rightBtn, R.id.textView_rightBtn2, R.id.relativeLayout_chapter_belong, R.id.textView_settingMoney, R.id.editText_input_chapter_title, R.id.imageView_back, R.id.relativeLayout_chapter_type, R.id.imageView_editAddPic, R.id.imageView_editIcon, R.id.imageView_editDelIcon, R.id.imageView_addPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_rightBtn:
                setRightData();
                break;
            case R.id.textView_rightBtn2://存草稿
                // A draft is saved only when the form differs from a blank new chapter: a title, a
                // type other than "正文", or stored content JSON.
                if (!TextUtils.isEmpty(editTextInputChapterTitle.getText().toString()) || !textViewChapterType.getText().toString().equals("正文") || !TextUtils.isEmpty(mJsonContent)) {
                    // Order matters: the content is serialized first, then uploadType is set to 0,
                    // so setBodyRequest copies both into the request.
                    setSaveDraft();
                    uploadType = 0;
                    setBodyRequest();
                    if (mType == 2) {
                        // In draft-edit mode, a form emptied to title-less "正文" with no counted
                        // text just reports success and closes without a request.
                        if (TextUtils.isEmpty(editTextInputChapterTitle.getText().toString()) && textViewChapterType.getText().toString().equals("正文") && ((TextUtils.isEmpty(mJsonContent) && realInput == null) || (realInput != null && realInput.length() == 0))) {
                            ToastUtils.showShort("修改草稿成功");
                            finish();
                            return;
                        }
                        // Draft mode updates the existing draft by draftId; the other modes add a
                        // new record with type 0 (draft).
                        UserHttpClient.getInstance().updateDraftInfo(this, listCompositeDisposable, this, true, userBodyRequest);
                    } else {
                        UserHttpClient.getInstance().addChapterInfo(this, listCompositeDisposable, this, true, userBodyRequest);
                    }
                }
                break;
            case R.id.textView_settingMoney:
                if (!isMoney) {
                    isMoney = true;
                    textViewSettingMoney.setSelected(true);
                } else {
                    isMoney = false;
                    textViewSettingMoney.setSelected(false);
                }
                break;
            case R.id.editText_input_chapter_title:
                editTextInputChapterTitle.setCursorVisible(true);
                SoftKeyboardUtils.showSoftKeyboard(editTextInputChapterTitle);
                break;
            case R.id.imageView_back:
                finish();
                break;
            case R.id.relativeLayout_chapter_type:
                // The chapter type cannot be changed while editing a published chapter; the extra
                // passes 0 for "正文" and 1 otherwise.
                if (mType != 1) {
                    Intent intent = new Intent(this, UserChapterTypeActivity.class);
                    intent.putExtra("chapter_type", textViewChapterType.getText().toString().equals("正文") ? 0 : 1);
                    startActivityForResult(intent, REQUEST_TYPE_CODE);
                }
                break;
            case R.id.relativeLayout_chapter_belong:
                Intent intent = new Intent(this, UserChooseSubsectionActivity.class);
                if (!TextUtils.isEmpty(mBookId)) {
                    intent.putExtra("bookId", mBookId);
                }
                startActivityForResult(intent, REQUEST_BELONG_CODE);
                break;
            case R.id.imageView_editDelIcon://删除
                // The dialog is built once and reused, with text chosen by mode each time. Its
                // confirm button goes to rightBtnClick.
                if (baseTwoBtnDialog == null) {
                    baseTwoBtnDialog = new BaseTwoBtnDialog(this, this, 2);
                }
                baseTwoBtnDialog.setTitleContent(mType == 1 ? "确认删除此章节吗？" : "确认删除此草稿吗？", "删除后不可恢复", "取消", "确认");
                baseTwoBtnDialog.show();
                break;
            case R.id.imageView_editAddPic://编辑新增图片
            case R.id.imageView_addPic://新增图片调起图片选择器
                // Opens the picker when no image has been added yet (null list) or fewer than 8
                // names are listed. For example, 7 names open the picker and 8 show the limit
                // toast.
                if (mFileNameList != null && (mFileNameList == null || mFileNameList.size() >= 8)) {
                    ToastUtils.showShort("最多选择8张图片");
                } else {
                    Intent intent1 = new Intent(this, DynamicPhotoPickerActivity.class);
                    intent1.putExtra("allcheckImageSize", 1);
                    startActivityForResult(intent1, REQUESR_PICKER_CODE);
                }
                break;
            case R.id.imageView_editIcon:
                editorChapterContent.setCursorVisible(true);
                SoftKeyboardUtils.showSoftKeyboard(editorChapterContent);
                break;
            default:
        }
    }

    /**
     * 保存本地草稿
     */
    private void setSaveDraft() {
        // getContent returns one block per paragraph or image. With zero blocks, mJsonContent
        // keeps its previous value.
        List<RichEditorBlock> allBlocks = editorChapterContent.getContent();
        if (allBlocks.size() > 0) {
            List<DraftEditorBlock> list = convertEditorContent(allBlocks);
            MyChapterDraftBean dataBean = new MyChapterDraftBean();
            dataBean.setList(list);
            mJsonContent = JsonUtils.fastBean2Json(dataBean);
        }
    }

    /**
     * 编辑器内容转草稿数据
     */
    private List<DraftEditorBlock> convertEditorContent(List<RichEditorBlock> richBlockList) {
        // One draft block per editor block, in the same order. The cast throws ClassCastException
        // if a block's span object is not a MyImageVm; text blocks are expected to yield null
        // there.
        List<DraftEditorBlock> draftBlockList = new ArrayList<>();
        for (RichEditorBlock richBlock : richBlockList) {
            DraftEditorBlock draftBlock = new DraftEditorBlock();
            MyImageVm myImageVm = (MyImageVm) richBlock.getBlockImageSpanObtainObject();
            draftBlock.setImage(myImageVm);
            draftBlock.setBlockType(richBlock.getBlockType());
            draftBlock.setInlineStyleEntities(richBlock.getInlineStyleEntityList());
            draftBlock.setText(richBlock.getText());
            draftBlockList.add(draftBlock);
        }
        return draftBlockList;
    }

    /**
     * 数据bean转请求bean
     */
    private void setBodyRequest() {
        // The request object is reused across taps, and each field below is overwritten. contentId
        // or draftId is set only in its own mode, and mType does not change after initView.
        if (userBodyRequest == null) {
            userBodyRequest = new UserAddChapterInfoRequest();
        }
        // uploadStatus carries the screen mode (0, 1 or 2), while type carries uploadType (0
        // draft, 1 publish).
        userBodyRequest.uploadStatus = mType;
        userBodyRequest.bookId = mBookId;
        if (mType == 1) {
            userBodyRequest.contentId = mContentId;
        } else if (mType == 2) {
            userBodyRequest.draftId = mDraftId;
        }
        userBodyRequest.type = uploadType;
        userBodyRequest.title = editTextInputChapterTitle.getText().toString();
        // Sent as a string, so a volume never chosen in new mode goes out as "0".
        userBodyRequest.volumeId = "" + mChapter_id;
        userBodyRequest.volumeTitle = mChapter_name;
        userBodyRequest.wordsCount = !TextUtils.isEmpty(realInput) ? "" + realInput.length() : "0";
        userBodyRequest.content = mJsonContent;
        // Mirrors the type label: "0" for "正文", "1" for anything else.
        userBodyRequest.contentType = textViewChapterType.getText().toString().equals("正文") ? "0" : "1";
        userBodyRequest.bookState = mBookState;
        //编辑章节传当前sort
        userBodyRequest.sort = mUserMyChapterInfoBean != null ? mUserMyChapterInfoBean.sort : 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handled only when it is RESULT_OK and has data, so backing out of a
        // picker leaves the form unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_TYPE_CODE && data != null) {
            int chapterType = data.getIntExtra("chapter_type", 0);
            textViewChapterType.setText(chapterType == 0 ? "正文" : "人设");
            setRightBtn();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_BELONG_CODE && data != null) {
            mChapter_name = data.getStringExtra("chapter_name");
            mChapter_id = data.getIntExtra("chapter_id", -1);
            textViewChapterName.setText(mChapter_name);
            textViewChapterName.setTextColor(0xff333333);
        } else if (resultCode == RESULT_OK && requestCode == REQUESR_PICKER_CODE && data != null) {
            // Chosen images are uploaded first; the onSuccessful branch for 800024 treats its
            // result as the list of uploaded paths and inserts the image.
            ArrayList checkImageList = data.getParcelableArrayListExtra("checkImageList");
            if (checkImageList != null && checkImageList.size() > 0) {
                //上传图片
                UserUploadPicUtils.onSelectFromGalleryResult(this, listCompositeDisposable, this, true, checkImageList);
            }
        }
    }

    @Override
    public void onFail(String msg, int requestCode, Map map) {
        // Only the image upload failure is shown to the user here; other request failures get no
        // message from this method.
        if (requestCode == 800024) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onSuccessful(Object obj, int requestCode, Map map, int attribute) {
        // The four save and delete outcomes share one pattern: toast, post a refresh event for the
        // draft or published list, then close the screen.
        if (requestCode == 5023) {
            ToastUtils.showShort("保存草稿成功");
            EventBus.getDefault().post(RefreshEvent.REFRESH_DRAFT_LIST);
            finish();
        } else if (requestCode == 5049) {
            ToastUtils.showShort("修改草稿成功");
            EventBus.getDefault().post(RefreshEvent.REFRESH_DRAFT_LIST);
            finish();
        } else if (requestCode == 5050) {
            ToastUtils.showShort("删除草稿成功");
            EventBus.getDefault().post(RefreshEvent.REFRESH_DRAFT_LIST);
            finish();
        } else if (requestCode == 5052) {
            ToastUtils.showShort("删除作品章节成功");
            EventBus.getDefault().post(RefreshEvent.REFRESH_PUBLISHLIST);
            finish();
        } else if (requestCode == 5041 || requestCode == 5048) {
            // Both detail responses are cast to UserMyChapterInfoBean and fill the form;
            // mChapter_name is not set here, so volumeTitle stays null unless a volume is picked.
            mUserMyChapterInfoBean = (UserMyChapterInfoBean) obj;
            mChapter_id = mUserMyChapterInfoBean.volumeId;
            //获取的数据过滤前缀
            if (mUserMyChapterInfoBean.title.contains("章 ")) {
                mUserMyChapterInfoBean.title = mUserMyChapterInfoBean.title.substring(mUserMyChapterInfoBean.title.indexOf("章 ") + "章 ".length(), mUserMyChapterInfoBean.title.length());
            }
            editTextInputChapterTitle.setText(mUserMyChapterInfoBean.title);
            // Places the cursor after the loaded title instead of at its start.
            editTextInputChapterTitle.setSelection(editTextInputChapterTitle.getText().length());
            textViewChapterType.setText(mUserMyChapterInfoBean.contentType == 0 ? "正文" : "人设");
            //恢复保存的数据
            setRestoreDraftContent(mUserMyChapterInfoBean.content);
        } else if (requestCode == 800024) {
            // The new image's position is the cursor at upload time. mOldSelection is recorded
            // only when the list already exists, and setImageSpan uses it to shift the images
            // after it.
            picList = (ArrayList<String>) obj;
            if (mAllCheckImageList != null) {
                mCheckImageList.clear();
                mCheckImageList.add(new DynamicPhotoPickerCheckBean(picList.get(0), -1));
                mOldSelection = editorChapterContent.getSelectionStart();
                mCheckImageList.get(0).setInputPos(mOldSelection);
                mAllCheckImageList.addAll(mCheckImageList);
            } else {
                mAllCheckImageList = new ArrayList<>();
                mAllCheckImageList.add(new DynamicPhotoPickerCheckBean(picList.get(0), -1));
                mAllCheckImageList.get(0).setInputPos(editorChapterContent.getSelectionStart());
            }

            // Marks the span built next as a fresh upload, not a restored image.
            isFromDraft = false;
            if (picList != null && picList.size() > 0) {
                // Inserting at the cursor makes the editor call back setImageSpan, which shifts
                // the other images and re-sorts the lists.
                setInsertImageData(null, picList.get(0), editorChapterContent.getSelectionStart());
            }
        }
    }

    /**
     * 恢复草稿数据
     */
    private void setRestoreDraftContent(String chapterContent) {
        // Empty content leaves the editor untouched. Gson throws JsonSyntaxException if the stored
        // text is not valid JSON for MyChapterDraftBean.
        if (!TextUtils.isEmpty(chapterContent)) {
            MyChapterDraftBean dataBean = new Gson().fromJson(chapterContent, MyChapterDraftBean.class);
            List<DraftEditorBlock> list = dataBean.getList();
            if (list != null && list.size() > 0) {
                restoreDraft(list);
            }
        }
    }

    private void restoreDraft(List<DraftEditorBlock> draftBlockList) {
        // Clears the editor so a restore replaces its content instead of adding to it.
        editorChapterContent.clearContent();
        for (DraftEditorBlock draftBlock : draftBlockList) {
            String blockType = draftBlock.getBlockType();
            // Text, headline and quote blocks are re-inserted with their inline styles. Image
            // blocks with a path are added to the image list with their saved position and
            // inserted with their saved MyImageVm. Any other type is skipped, and a null type
            // throws NullPointerException from the string switch.
            switch (blockType) {
                case "block_normal_text":
                case "block_headline":
                case "block_quote":
                    RichEditorBlock richEditorBlock = new RichEditorBlock();
                    richEditorBlock.setBlockType(draftBlock.getBlockType());
                    richEditorBlock.setText(draftBlock.getText());
                    richEditorBlock.setInlineStyleEntityList(draftBlock.getInlineStyleEntities());
                    editorChapterContent.insertBlockText(richEditorBlock);
                    continue;
                case "image":
                    if (draftBlock.getImage() != null) {
                        if (mAllCheckImageList == null) {
                            mAllCheckImageList = new ArrayList<>();
                        }
                        if (!TextUtils.isEmpty(draftBlock.getImage().getPath())) {
                            mAllCheckImageList.add(new DynamicPhotoPickerCheckBean(draftBlock.getImage().getPath(), -1, draftBlock.getImage().getInputPos()));
                            if (mAllCheckImageList != null && mAllCheckImageList.size() > 0) {
                                isFromDraft = true;
                                setInsertImageData(draftBlock.getImage(), draftBlock.getImage().getPath(), draftBlock.getImage().getInputPos());
                            }
                        }
                    }
                default:
            }
        }
        // Recomputes the counted text with the same rule as the watcher, so the word count and the
        // publish checks reflect the restored content.
        realInput = editorChapterContent.getEditableText().toString().replaceAll(" ", "").replaceAll("\n", "").replace("[image]", "");
    }

    /**
     * Checks run in order: title, then content JSON, then the length rule for the type. For
     * example, a "正文" body of 499 counted characters shows the 500-character toast and 500 passes.
     * Only a full pass sets uploadType to 1 and hands the request to the publish screen.
     */
    private void setRightData() {
        //发布判断
        setSaveDraft();
        if (TextUtils.isEmpty(editTextInputChapterTitle.getText().toString())) {
            ToastUtils.showShort("请输入章节名");
        } else if (TextUtils.isEmpty(mJsonContent)) {
            ToastUtils.showShort("请输入章节内容");
        } else if (textViewChapterType.getText().toString().equals("正文") && (realInput == null || (realInput != null && realInput.length() < 500))) {
            ToastUtils.showShort("请至少输入500字");
        } else if (textViewChapterType.getText().toString().equals("人设") && (realInput == null || (realInput != null && realInput.length() <= 0))) {
            ToastUtils.showShort("请输入人设内容");
        } else {
            uploadType = 1;
            setBodyRequest();
            Intent intent = new Intent(this, UserChapterPublishActivity.class);
            intent.putExtra("bookTitle", mBookTitle);
            intent.putExtra("chapterInfo", userBodyRequest);
            startActivity(intent);
        }
    }

    @Override
    public void rightBtnClick(int flag) {
        if (mType == 1) {
            UserHttpClient.getInstance().delChapterInfo(this, listCompositeDisposable, this, false, mContentId, mBookId, mState);
        } else {
            UserHttpClient.getInstance().delDraftInfo(this, listCompositeDisposable, this, false, mDraftId, mBookId);
        }
    }

    @Override
    public void setImageSpan(BlockImageSpan blockImageSpan) {
        if (blockImageSpanList == null) {
            blockImageSpanList = new ArrayList<>();
        }
        if (blockImageSpan != null) {
            blockImageSpanList.add(blockImageSpan);
            // Opens the preview at the index whose stored position matches the clicked image; if
            // none matches, no "position" extra is sent.
            blockImageSpan.setOnClickListener(new OnImageClickListener() {
                @Override
                public void onClick(MyImageVm myImageVm) {
                    Intent intent = new Intent(UserUploadChapterActivity.this, DynamicPhotoPreviewActivity.class);
                    intent.putExtra("fileNameData", mFileNameList);
                    for (DynamicPhotoPickerCheckBean checkBean : mAllCheckImageList) {
                        if (checkBean.getInputPos() == myImageVm.getInputPos()) {
                            intent.putExtra("position", mAllCheckImageList.indexOf(checkBean));
                            break;
                        }
                    }
                    startActivity(intent);
                }

                @Override
                public void onDelClick(String url, int inputPos) {
                    if (!TextUtils.isEmpty(url)) {
                        setImageDelData(inputPos);
                    }
                }
            });
        }

        // How far the cursor moved past mOldSelection, which is the length the new image block
        // took. For example, old selection 10 and cursor 19 give 9, so each other image at
        // position 10 or later moves by 9.
        mInputLength = editorChapterContent.getSelectionStart() - mOldSelection;
        if (picList != null) {
            //后面的图片位置顺延
            for (DynamicPhotoPickerCheckBean checkBean : mAllCheckImageList) {
                // The new image is recognised by its file name equalling the first uploaded path,
                // so an earlier image with the same file name is not shifted.
                if (!picList.get(0).equals(checkBean.getCheckFileName()) && checkBean.getInputPos() >= mOldSelection) {
                    checkBean.setInputPos(checkBean.getInputPos() + mInputLength);
                    // Pushes the shifted position into the matching span view-model and span,
                    // found by the bean's index.
                    setImgeSpanData(checkBean);
                }
            }
        }
        if (mAllCheckImageList != null) {
            // Each list is sorted by its own natural ordering; the index pairing in
            // setImgeSpanData and setImageDelData depends on these three orderings matching.
            Collections.sort(mAllCheckImageList);
        }
        if (blockImageSpanVmList != null) {
            Collections.sort(blockImageSpanVmList);
        }
        if (blockImageSpanList != null) {
            Collections.sort(blockImageSpanList);
        }
        setFileNameList();
    }

    /**
     * 设置图片数据
     */
    private void setInsertImageData(MyImageVm myImageVm, String path, int inputPos) {
        // Restored images pass their saved view-model; fresh uploads get a new one built from the
        // path and position.
        if (myImageVm == null) {
            myImageVm = new MyImageVm(path, inputPos);
        }
        if (!TextUtils.isEmpty(path)) {
            BlockImageSpanVm<MyImageVm> blockImageSpanVm = new BlockImageSpanVm<>(myImageVm, 338, 414);
            blockImageSpanVm.setFromDraft(isFromDraft);
            if (blockImageSpanVmList == null) {
                blockImageSpanVmList = new ArrayList<>();
            }
            blockImageSpanVmList.add(blockImageSpanVm);
            // Passing this as the InsertSpanView is what triggers the setImageSpan callback.
            editorChapterContent.insertBlockImage(this, path, blockImageSpanVm);
        }
    }

    private void setImgeSpanData(DynamicPhotoPickerCheckBean checkBean) {
        // The bean's index in mAllCheckImageList picks the span view-model and span, so all three
        // lists must be the same length and in the same order.
        BlockImageSpanVm<MyImageVm> blockImageSpanVm = blockImageSpanVmList.get(mAllCheckImageList.indexOf(checkBean));
        BlockImageSpan blockImageSpan = blockImageSpanList.get(mAllCheckImageList.indexOf(checkBean));
        MyImageVm spanObject = blockImageSpanVm.getSpanObject();
        spanObject.setInputPos(checkBean.getInputPos());
        spanObject.setPath(checkBean.getCheckFileName());
        blockImageSpanVm.setSpanObject(spanObject);
        blockImageSpan.initData(blockImageSpanVm);
    }

    /**
     * 添加图片文件目录
     */
    private void setFileNameList() {
        if (mFileNameList != null) {
            // The list is cleared and reused, because the preview screen and the 8-image limit
            // read this same list.
            mFileNameList.clear();
        } else {
            mFileNameList = new ArrayList<>();
        }
        if (mAllCheckImageList.size() > 0) {
            for (DynamicPhotoPickerCheckBean checkBean : mAllCheckImageList) {
                // For distinct beans, indexOf equals the number of names already added, so names
                // follow the order of mAllCheckImageList.
                mFileNameList.add(mAllCheckImageList.indexOf(checkBean), checkBean.getCheckFileName());
            }
        }
    }

    /**
     * 删除图片数据
     */
    private void setImageDelData(int inputPos) {
        // Removes the first image at the given position. Both span lists are trimmed using the
        // bean's index before the bean is removed, because indexOf returns -1 once it is gone.
        if (mAllCheckImageList != null && mAllCheckImageList.size() > 0) {
            for (DynamicPhotoPickerCheckBean checkBean : mAllCheckImageList) {
                if (checkBean.getInputPos() == inputPos) {
                    blockImageSpanVmList.remove(mAllCheckImageList.indexOf(checkBean));
                    blockImageSpanList.remove(mAllCheckImageList.indexOf(checkBean));
                    mAllCheckImageList.remove(checkBean);
                    // Stops right after removing from the list being iterated, since the next
                    // for-each step would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        // The names are rebuilt even if no image matched, so mFileNameList always follows
        // mAllCheckImageList.
        setFileNameList();
    }
}
