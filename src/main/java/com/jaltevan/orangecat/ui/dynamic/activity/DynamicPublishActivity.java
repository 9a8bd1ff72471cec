/*
 * Screen for composing and publishing a post made of text, pictures and an optional linked book. A
 * saved draft is loaded in initData. Picking pictures goes through a picker activity and, for
 * local files, an upload whose URLs come back in onSuccessful. Picking a book goes through a
 * second activity followed by a detail lookup. mCheckImageList, mFileNameList and mPics hold the
 * same picture set in three forms, and changes to it rebuild the thumbnail row. Leaving with
 * unsent content offers to keep or drop a draft, and a successful publish clears the draft.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.model.user.UserCheckSearchBookInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.network.dynamic.request.DynamicPublishRequestBean;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicPublishActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView {

    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewPublishBtn;
    @BindView(R.id.editText_input_dynamic)
    public EditText editTextInputDynamic;
    @BindView(R.id.textView_input_progress)
    public TextView textViewInputProgress;
    @BindView(R.id.textView_addImage)
    public TextView textViewAddImage;
    @BindView(R.id.linearLayout_imageView)
    public LinearLayout linearLayoutImageView;
    @BindView(R.id.relativeLayout_relationBook)
    public RelativeLayout relativeLayoutRelationBook;
    @BindView(R.id.imageView_bookPic)
    public ImageView imageViewBookPic;
    @BindView(R.id.textView_bookTitle)
    public TextView textViewBookTitle;
    @BindView(R.id.textView_bookAuthor)
    public TextView textViewBookAuthor;
    @BindView(R.id.relativeLayout_publishContent)
    public RelativeLayout relativeLayoutPublishContent;
    @BindView(R.id.textView_relationBook)
    public TextView textViewRelationBook;

    /**
     * Pictures shown in the thumbnail row, in display order; setLinearLayoutImageView renders only
     * from this list.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList = new ArrayList<>();
    /**
     * Latest picker result, held while its local files upload so onSuccessful can merge the
     * returned URLs into it.
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mNewCheckImageList = new ArrayList<>();
    public BaseTwoBtnDialog baseTwoBtnDialog;
    /**
     * Request code for the picture picker, matched in onActivityResult.
     */
    public final int REQUESR_CODE = 1000;
    /**
     * Request code for the book chooser, matched in onActivityResult.
     */
    public final int REQUESR_CODE_BOOK = 1005;
    /**
     * Picture paths handed to the preview screen; a picture's index in this list becomes the
     * preview's start page.
     */
    public ArrayList<String> mFileNameList;
    /**
     * Draft loaded in initData; rightBtnClick reuses and overwrites it when saving.
     */
    public DynamicPublishRequestBean dynamicPublishRequestBean;
    /**
     * Linked book id, sent with the post and stored in the draft; it is set to "" when the link is
     * removed.
     */
    public String mContentId;//内容id
    /**
     * Picture URLs joined by commas with no trailing comma, sent with the post; an empty value
     * means no pictures.
     */
    public String mPics;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_publish_activity;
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
        // Without a saved draft the screen opens empty.
        String content = MMKVDefaultManager.getInstance().getDynamicDraftContent();
        if(TextUtils.isEmpty(content)){
            return;
        }
        dynamicPublishRequestBean = JsonUtils.json2Bean(content, DynamicPublishRequestBean.class);
        editTextInputDynamic.setText(dynamicPublishRequestBean.dynamicText);
        // Puts the cursor after the restored text.
        editTextInputDynamic.setSelection(editTextInputDynamic.getText().length());
        if(!TextUtils.isEmpty(dynamicPublishRequestBean.pictureUrl)){
            mFileNameList = new ArrayList<>();
            // mPics takes the saved string so that setBackData and publish see the restored
            // pictures.
            mPics = dynamicPublishRequestBean.pictureUrl;
            // pictureUrl holds URLs joined by commas, the same form mPics is built in; for example
            // "a,b" restores two thumbnails, a and b.
            String[] picsNameList = mPics.split(",");
            for(int i = 0; i < picsNameList.length;i++){
                DynamicPhotoPickerCheckBean dynamicPhotoPickerCheckBean = new DynamicPhotoPickerCheckBean(-1, picsNameList[i]);
                mCheckImageList.add(dynamicPhotoPickerCheckBean);
                mFileNameList.add(picsNameList[i]);
            }
            setLinearLayoutImageView();
        }
        if(!TextUtils.isEmpty(dynamicPublishRequestBean.bookId)){
            mContentId = dynamicPublishRequestBean.bookId;
            // The reply arrives in onSuccessful under 2012, which fills in the cover, title and
            // author.
            ArtistHttpClient.getInstance().checkSearchBookInfo(this,listCompositeDisposable,this,false,mContentId);
        }
    }

    @Override
    public void initView() {
        textViewBaseTitle.setText("发动态");
        //设置状态栏为黑色字体图标
        View decorview = getWindow().getDecorView();
        decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置状态栏背景颜色为白色
        //一定要在系统版本5.0以上才能设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }
        textViewPublishBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewPublishBtn.setTextColor(0xff222222);
        // The book row stays hidden until a book is chosen or restored from the draft.
        relativeLayoutRelationBook.setVisibility(View.GONE);
        editTextInputDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length out of 300; typing "hello" gives "5/300" in dark
                // text, and empty input resets it to grey "0/300". Nothing in this code enforces
                // the 300.
                if(s != null){
                   if(s.length() > 0){
                       int msgLength = s.length();
                       textViewInputProgress.setText(String.valueOf(msgLength) + "/300");
                       textViewInputProgress.setTextColor(0xff333333);
                   }else{
                       textViewInputProgress.setText("0/300");
                       textViewInputProgress.setTextColor(0xff999999);
                   }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.imageView_back,R.id.textView_rightBtn,R.id.textView_addImage,R.id.imageView_bookDel,R.id.textView_relationBook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back://退出
                setBackData();
                break;
            case R.id.textView_rightBtn://发布
                setRightBtnData();
                break;
            case R.id.textView_addImage://添加图片
                // Sends the current selection and the value 3 to the picker; its result comes back
                // in onActivityResult under REQUESR_CODE.
                Intent intentPhoto = new Intent(this,DynamicPhotoPickerActivity.class);
                intentPhoto.putExtra("checkImage",mCheckImageList);
                intentPhoto.putExtra("allcheckImageSize",3);
                startActivityForResult(intentPhoto,REQUESR_CODE);
                break;
            case R.id.imageView_bookDel://删除关联书籍
                relativeLayoutRelationBook.setVisibility(View.GONE);
                // Clearing the id means both publish and the draft carry an empty book id.
                mContentId = "";
                break;
            case R.id.textView_relationBook://跳关联书籍界面
                Intent intent = new Intent(this, DynamicRelationBookActivity.class);
                intent.putExtra("status",2);
                // The chosen book comes back in onActivityResult under REQUESR_CODE_BOOK.
                startActivityForResult(intent,REQUESR_CODE_BOOK);
                break;
            default:
                break;
        }
    }

    /**
     * Text, pictures or a linked book each count as unsent content and trigger a keep-or-drop
     * question; the answer arrives in leftClick or rightBtnClick. The dialog is built once and
     * reused. With nothing entered the screen closes directly.
     */
    private void setBackData(){
        if(!TextUtils.isEmpty(editTextInputDynamic.getText().toString()) || !TextUtils.isEmpty(mPics) || !TextUtils.isEmpty(mContentId)){
            if(baseTwoBtnDialog == null){
                baseTwoBtnDialog = new BaseTwoBtnDialog(this,this, 1);
                baseTwoBtnDialog.setContent("保留此次编辑？");
            }
            baseTwoBtnDialog.show();
        }else{
            finish();
        }
    }

    /**
     * Opens the preview at the tapped picture's index in mFileNameList. Without that list the
     * preview gets no extras and shows no pages. An empty path only shows a toast.
     */
    private void setImageClick(String imagePath,ShapeableImageView imageView){
       imageView.setOnClickListener(v -> {
           Tracker.onClick(v);
           if(!TextUtils.isEmpty(imagePath)){
               Intent intent = new Intent(DynamicPublishActivity.this,DynamicPhotoPreviewActivity.class);
               if (mFileNameList != null){
                   intent.putExtra("fileNameData",mFileNameList);
                   intent.putExtra("position", mFileNameList.indexOf(imagePath));
               }
               startActivity(intent);
           }else{
               ToastUtils.showShort("图片好像有问题哟(U・x・U)");
           }
       });
    }

    /**
     * Removes the tapped picture from both lists, matching mFileNameList by URL, then rebuilds
     * mPics from the remaining beans. For example, removing b from a,b,c gives "a,c" and redraws
     * two thumbnails. Removing the last picture sets mPics to "" and clears the row.
     */
    private void setImageDelData(DynamicPhotoPickerCheckBean checkBean,ImageView img){
        img.setOnClickListener(v -> {
            Tracker.onClick(v);
            mCheckImageList.remove(checkBean);
            if(mFileNameList != null && mFileNameList.contains(checkBean.getCheckFileUrl())){
                mFileNameList.remove(checkBean.getCheckFileUrl());
            }
            if(mCheckImageList.size() > 0){
                StringBuffer picBuffer = new StringBuffer();
                for(DynamicPhotoPickerCheckBean photoCheckBean : mCheckImageList){
                    String imagUrl = photoCheckBean.getCheckFileUrl();
                    if(!TextUtils.isEmpty(imagUrl)){
                        picBuffer.append(imagUrl.trim() + ",");
                    }
                }
                if(picBuffer.length() > 0){
                    // Drops the trailing comma that the loop leaves behind.
                    mPics =picBuffer.substring(0,picBuffer.length()-1).toString();
                    setLinearLayoutImageView();
                }
            }else{
                mPics = "";
                linearLayoutImageView.removeAllViews();
            }
        });
    }

    /**
     * Rebuilds the whole row from mCheckImageList; clearing it first keeps repeated calls from
     * duplicating thumbnails. Each item gets its own preview and delete listeners, bound to that
     * item's bean and URL.
     */
    private void setLinearLayoutImageView(){
        linearLayoutImageView.removeAllViews();
        for(DynamicPhotoPickerCheckBean checkBean : mCheckImageList){
            String imagUrl = checkBean.getCheckFileUrl();
            View view = View.inflate(DynamicPublishActivity.this,R.layout.dynamic_add_img_item,null);
            ShapeableImageView imageView_pickerImg = (ShapeableImageView)view.findViewById(R.id.imageView_pickerImg);
            ImageView imageView_pickerDel = (ImageView)view.findViewById(R.id.imageView_pickerDel);
            Glide.with(DynamicPublishActivity.this).load(imagUrl)
                    .into(imageView_pickerImg);
            setImageClick(imagUrl,imageView_pickerImg);
            setImageDelData(checkBean,imageView_pickerDel);
            linearLayoutImageView.addView(view);
        }
        linearLayoutImageView.invalidate();
    }

    /**
     * A post needs either text or at least one picture; with empty text and some pictures it is
     * published with "" as its text. Both calls pass the same arguments, and the book id may be
     * null or "". The reply arrives in onSuccessful under 2007.
     */
    private void setRightBtnData(){
        if(TextUtils.isEmpty(editTextInputDynamic.getText().toString())){
            if(!TextUtils.isEmpty(mPics)){
                DynamicHttpClient.getInstance()
                        .publishDynamic(this,listCompositeDisposable,this,true,editTextInputDynamic.getText().toString(),mPics,2,mContentId);
            }else{
                ToastUtils.showShort("请输入动态内容");
            }
        }else{
            DynamicHttpClient.getInstance()
                    .publishDynamic(this,listCompositeDisposable,this,true,editTextInputDynamic.getText().toString(),mPics,2,mContentId);
        }
    }

    /**
     * Used when the picker returns only pictures that need no upload. Both lists are rebuilt from
     * scratch to match the new selection. The beans are taken over only when at least one has a
     * non-empty URL, and mPics then holds their trimmed URLs joined by commas.
     */
    private void setTakePhotoView(ArrayList<DynamicPhotoPickerCheckBean> dynamicPhotoPickerCheckBeanList){
        if(mFileNameList == null){
            mFileNameList = new ArrayList<>();
        }
        mFileNameList.clear();
        mCheckImageList.clear();
        StringBuffer picBuffer = new StringBuffer();
        for(DynamicPhotoPickerCheckBean photoCheckBean : dynamicPhotoPickerCheckBeanList){
            String imagUrl = photoCheckBean.getCheckFileUrl();
            if(!TextUtils.isEmpty(imagUrl)){
                picBuffer.append(imagUrl.trim() + ",");
                mFileNameList.add(imagUrl);
            }
        }
        if(picBuffer.length() > 0){
            mCheckImageList.addAll(dynamicPhotoPickerCheckBeanList);
            mPics =picBuffer.substring(0,picBuffer.length()-1).toString();
            setLinearLayoutImageView();
        }
    }

    /**
     * Drop choice: deletes any saved draft and closes the screen.
     */
    @Override
    public void leftClick(int id) {
        MMKVDefaultManager.getInstance().clearDynamicDraftContent();
        finish();
    }

    /**
     * Keep choice: saves the text, pictures and book id as JSON under the current user and closes,
     * overwriting any draft that was loaded.
     */
    @Override
    public void rightBtnClick(int id) {
        if(dynamicPublishRequestBean == null){
            dynamicPublishRequestBean = new DynamicPublishRequestBean();
        }
        dynamicPublishRequestBean.dynamicText = editTextInputDynamic.getText().toString();
        dynamicPublishRequestBean.pictureUrl = mPics;
        dynamicPublishRequestBean.bookId = mContentId;
        MMKVDefaultManager.getInstance().saveDynamicDraftContent(UserUtils.getUserId(),JsonUtils.fastBean2Json(dynamicPublishRequestBean));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUESR_CODE && data != null){
            ArrayList<DynamicPhotoPickerCheckBean> dynamicPhotoPickerCheckBeanList = data.getParcelableArrayListExtra("checkImageList");
            // Held for onSuccessful and onFail even when it is null or empty.
            mNewCheckImageList = dynamicPhotoPickerCheckBeanList;
            // A non-empty checkFileName marks a local picture that still needs uploading. If any
            // picture has one, the whole selection waits for the upload reply in onSuccessful;
            // otherwise it is shown at once. An empty picker result changes nothing.
            if(dynamicPhotoPickerCheckBeanList != null && dynamicPhotoPickerCheckBeanList.size() >0){
                List<String> fileNameList = new ArrayList<>();
                for(DynamicPhotoPickerCheckBean photoCheckBean : dynamicPhotoPickerCheckBeanList){
                    String fileName = photoCheckBean.getCheckFileName();
                    if(!TextUtils.isEmpty(fileName)){
                        fileNameList.add(fileName);
                    }
                }
                if(fileNameList.size() > 0){//需要上传文件
                    UserHttpClient.getInstance().userFileUpload(mContext,listCompositeDisposable,this,true,fileNameList);
                }else{//直接加载
                    setTakePhotoView(dynamicPhotoPickerCheckBeanList);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUESR_CODE_BOOK){
            String gonisiuTitle = data.getStringExtra("relation_book");
            mContentId = data.getStringExtra("content_id");
            // The title is shown right away; the cover and author follow from the 2012 lookup.
            relativeLayoutRelationBook.setVisibility(View.VISIBLE);
            textViewBookTitle.setText(gonisiuTitle);
            ArtistHttpClient.getInstance().checkSearchBookInfo(this,listCompositeDisposable,this,false,mContentId);
        }
    }

    @Override
    public void onSuccessful(Object t, int action, Map head, int page) {
        switch (action){
            case 800024://文件上传成功
                // The upload returns URLs only for the files that were sent, in the order sent.
                // This same list becomes mFileNameList, so the insertions below change that list
                // too.
                ArrayList<String> picArrayList = (ArrayList<String>) t;
                mFileNameList = picArrayList;
                if(picArrayList != null && picArrayList.size() >0){
                    mCheckImageList.clear();
                    mCheckImageList.addAll(mNewCheckImageList);
                    for(DynamicPhotoPickerCheckBean photoCheckBean : mCheckImageList){
                        String fileName = photoCheckBean.getCheckFileName();
                        // Pictures that already had a URL (no file name and a position of -1) are
                        // inserted at their own index so the URLs line up with mCheckImageList.
                        // For example, beans [A with URL a, B with a file] and the reply [b]
                        // become [a, b].
                        if(TextUtils.isEmpty(fileName) && photoCheckBean.getCheckPos() == -1){
                            picArrayList.add(mCheckImageList.indexOf(photoCheckBean),photoCheckBean.getCheckFileUrl());
                        }
                    }
                    StringBuffer picBuffer = new StringBuffer();
                    for(int index = 0; index < picArrayList.size();index++){
                        String imagUrl = picArrayList.get(index);
                        if(!TextUtils.isEmpty(imagUrl)){
                            picBuffer.append(imagUrl.trim() + ",");
                            // Uploaded beans take their returned URL so later deletes, previews
                            // and redraws can use it; the indexes match only because of the
                            // insertions above.
                            if(TextUtils.isEmpty(mCheckImageList.get(index).getCheckFileUrl())){
                                mCheckImageList.get(index).setCheckFileUrl(picArrayList.get(index));
                            }
                        }
                    }
                    if(picBuffer.length() > 0){
                        mPics =picBuffer.substring(0,picBuffer.length()-1).toString();
                        setLinearLayoutImageView();
                    }
                }else{
                    // An empty reply clears all pictures.
                    if(mCheckImageList != null){
                        mCheckImageList.clear();
                    }
                    mPics = "";
                    linearLayoutImageView.removeAllViews();
                }
                break;
            case 2007://发布动态
                MMKVDefaultManager.getInstance().clearDynamicDraftContent();
                ToastUtils.showShort("发布动态成功~");
                // Asks listening screens to reload the post list; setResult passes 8000 back to
                // the caller.
                EventBus.getDefault().post(RefreshEvent.REFRESH_DYNAMIC_LIST);
                setResult(8000);
                finish();
                break;
            case 2012://根据查询信息的ID获取详情
                UserCheckSearchBookInfoBean searchBookInfoBean = (UserCheckSearchBookInfoBean) t;
                // The book id is replaced by the one in the fetched details.
                mContentId = searchBookInfoBean.bookId;
                relativeLayoutRelationBook.setVisibility(View.VISIBLE);
                textViewBookTitle.setText(searchBookInfoBean.bookTitle);
                GlideLoadUtils.getInstance().glideLoad(this,searchBookInfoBean.coverUrl,
                        imageViewBookPic,false);
                textViewBookAuthor.setText(searchBookInfoBean.authorName);
                break;
        }

    }

    @Override
    public void onFail(String msg, int action, Map head) {
        switch (action){
            case 800024:
                ToastUtils.showShort("很抱歉上传失败了呢，一会重试下叭～");
                // The thumbnails are cleared only when no picker result is held; otherwise the row
                // keeps the previous selection, because mCheckImageList is not changed until an
                // upload succeeds.
                if(mNewCheckImageList == null){
                    mCheckImageList.clear();
                    linearLayoutImageView.removeAllViews();
                }
                break;
            case 2012:
                ToastUtils.showShort(msg);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back icon, so unsent content always brings up
        // the keep-or-drop dialog.
        setBackData();
    }
}
