/*
 * Lets the user pick device images from a four-column grid, optionally filtered by folder, and
 * returns either the picks or a cropped image to the caller. initView reads earlier picks, a
 * selection limit and a crop mode from the intent, then loads MediaStore images on a worker
 * thread. mHandler then marks earlier picks, sorts, prepends a camera cell and builds the folder
 * popup. Ticking toggles flags on mAllImageList items and keeps mCheckImageList in step.
 * Confirming, a finished crop or a camera upload ends the activity with RESULT_OK.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.dynamic.DynamicPhotoPickerBean;
import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicPhotoPickerQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.PermissionUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.dynamic.dialog.ImageFolderPopupWindow;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalInfoActivity;
import com.jaltevan.orangecat.view.BitmapUtils;
import com.jaltevan.orangecat.view.CameraHelper;
import com.jaltevan.orangecat.view.GridDivider;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.crop.CropImage;
import com.jaltevan.orangecat.view.crop.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:动态图片选择器：包含相机胶卷
 */

public class DynamicPhotoPickerActivity extends BaseActivity implements HomeContract.DynamicFolderClickView, HomeContract.PhotoPickerView {
    //最多可选择的图片数量
    public int mAllCheckImageSize = 0;
    //相机胶卷一进来默认全部
    public String mFolderName = "全部";
    /**
     * Window alpha modes for setLightMode: LIGHT_OFF dims the activity to 0.7 while the folder
     * popup shows, LIGHT_ON restores 1.0 when it is dismissed.
     */
    public static final int LIGHT_ON = 1;
    public static final int LIGHT_OFF = 0;
    @BindView(R.id.recyclerView_image)
    public RecyclerView recyclerViewImage;
    @BindView(R.id.textView_returnText)
    public TextView textViewReturnText;
    @BindView(R.id.textView_confirmText)
    public TextView textViewConfirmText;
    @BindView(R.id.view_bottomLine)
    public View viewBottomLine;
    /**
     * Created in initView with no data; it later shows either mAllImageList or mRealImageList,
     * each with a placeholder item at index 0 for the camera cell.
     */
    public DynamicPhotoPickerQuickAdapter dynamicPhotoPickerQuickAdapter;
    /**
     * Current selections, each built from a file name and its index in mAllImageList (placeholder
     * included); seeded from the "checkImage" extra and returned under "checkImageList".
     */
    public ArrayList<DynamicPhotoPickerCheckBean> mCheckImageList;
    /**
     * Filled from the query thread; once mHandler runs it is sorted and index 0 is the camera
     * placeholder, so indices here are the positions stored in selection entries.
     */
    public ArrayList<DynamicPhotoPickerBean.ListBean> mAllImageList;
    //按照文件夹分类后的文件夹列表
    public ArrayList<DynamicPhotoPickerBean> mMediaFolderList;
    //按照文件夹分类后集合
    public ArrayList<DynamicPhotoPickerBean.ListBean> mRealImageList;
    /**
     * URI returned by CameraHelper when the camera opens; if it is null, setTakePhotoResult stores
     * here the URI of the "data" bitmap it inserts into MediaStore.
     */
    public Uri mCameraUri;
    /**
     * Built lazily by getMediaFolder after images load, so onRightClick shows nothing before then.
     */
    public ImageFolderPopupWindow mImageFolderPopupWindow;
    //默认是0，代表选择图片发布动态；非0时需要裁剪，同时作为裁剪的请求码
    public int mIsHeadCrop;
    /**
     * Description:更新UI
     */
    public Handler mHandler = new Handler() {
        // Runs on the main thread after the query thread posts. Earlier picks are matched to
        // loaded images by file name; entries with an empty name or a -1 position are skipped.
        public void handleMessage(android.os.Message msg) {
            if (mCheckImageList.size() > 0) {
                for (DynamicPhotoPickerCheckBean checkBean : mCheckImageList) {
                    if (!TextUtils.isEmpty(checkBean.getCheckFileName()) && checkBean.getCheckPos() != -1) {
                        //更新真实集合数据中已选中的图片
                        for (DynamicPhotoPickerBean.ListBean listBean : mAllImageList) {
                            if (!TextUtils.isEmpty(listBean.getFileName()) && listBean.getFileName().equals(checkBean.getCheckFileName())) {
                                // Because of the break, only the first loaded image with a
                                // matching name is marked.
                                mAllImageList.get(mAllImageList.indexOf(listBean)).setCheck(true);
                                break;
                            }
                        }
                    }
                }
            }
            Collections.sort(mAllImageList); //所有图片排序
            //添加一个“拍照”占位数据(排序之后添加，不参与排序)
            mAllImageList.add(0, new DynamicPhotoPickerBean().new ListBean());
            if (dynamicPhotoPickerQuickAdapter != null) {
                dynamicPhotoPickerQuickAdapter.setNewData(mAllImageList);
                dynamicPhotoPickerQuickAdapter.notifyDataSetChanged();
            }
            //所有图片加载完成后，按照文件夹进行分类
            getMediaFolder();
        }
    };
    /**
     * Worker thread that runs the MediaStore query started in getAllImages.
     */
    public Thread mThread;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_photo_picker_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The right title starts empty; getAllImages sets it to "全部" once permission allows
        // loading.
        setTitleContent(R.drawable.main_black_back_icon, "相机胶卷", "");
        // 竖直方向网格
        recyclerViewImage.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // Spacing for the grid; the trailing 4 matches the GridLayoutManager span count.
        recyclerViewImage.addItemDecoration(new GridDivider(getResources().getDimensionPixelSize(R.dimen.px_21), getResources().getDimensionPixelSize(R.dimen.px_20), 4));
        dynamicPhotoPickerQuickAdapter = new DynamicPhotoPickerQuickAdapter(-1, null, this);
        recyclerViewImage.setAdapter(dynamicPhotoPickerQuickAdapter);
        mAllImageList = new ArrayList<>();
        mCheckImageList = new ArrayList<>();
        if (getIntent() != null) {
            // "checkImage" holds earlier picks, "allcheckImageSize" the limit (0 if absent, so
            // every tick hits the limit branch) and "isheadcrop" the crop mode.
            ArrayList<DynamicPhotoPickerCheckBean> list = getIntent().getParcelableArrayListExtra("checkImage");
            if (list != null) {
                mCheckImageList.addAll(getIntent().getParcelableArrayListExtra("checkImage"));
            }
            mAllCheckImageSize = getIntent().getIntExtra("allcheckImageSize", 0);
            mIsHeadCrop = getIntent().getIntExtra("isheadcrop", 0);
        }
        // Runs before loading so the confirm label already shows earlier picks, e.g. "确定(2/9)" for
        // two picks and a limit of 9.
        setBottomView();
        // Image loading starts only from here; if permission is denied the activity finishes.
        setPermissionJudge();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or crop screen changes nothing and the picker stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: //拍照
                // A mode 1 crop also returns with request code 1; only that result carries crop data.
                if (mIsHeadCrop != 1 || CropImage.getActivityResult(data) == null) {
                    setTakePhotoResult(data);
                    break;
                }
            // Crop screens are started with mIsHeadCrop as request code; the cropped URI goes back
            // as "cropUri" and the picker closes. With no break above, a mode 1 crop result falls
            // into this branch.
            case 1100: //裁剪
            case 1101:
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                Uri resultUri = activityResult.getUri();
                Intent intent1 = new Intent(this, UserPersonalInfoActivity.class);
                intent1.putExtra("cropUri", resultUri);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

    //文件夹点击的弹框的item
    @Override
    public void folderItemClick(List<DynamicPhotoPickerBean.ListBean> list, String folderName) {
        // Remembered so single-select in setItemCheckBoxJudge refreshes the list that is on
        // screen.
        mFolderName = folderName;
        setTitleContent(R.drawable.main_black_back_icon, "相机胶卷", folderName);
        if (mRealImageList == null) {
            mRealImageList = new ArrayList<>();
        }
        // The same list is reused: cleared, filled with the folder's items, then given the camera
        // placeholder at index 0 so the grid matches the full view.
        mRealImageList.clear();
        mRealImageList.addAll(list);
        mRealImageList.add(0, new DynamicPhotoPickerBean().new ListBean());
        dynamicPhotoPickerQuickAdapter.setNewData(mRealImageList);
        dynamicPhotoPickerQuickAdapter.notifyDataSetChanged();
        if (mImageFolderPopupWindow != null) {
            mImageFolderPopupWindow.dismiss();
        }
    }

    @Override
    public void onRightClick(View v) {
        // Before images load, or when none were found, the folder list is empty and the click is
        // ignored.
        if (mMediaFolderList != null && mMediaFolderList.size() > 0) {
            // The window is dimmed first; the popup's dismiss listener set in getMediaFolder
            // restores it.
            setLightMode(LIGHT_OFF);
            if (mImageFolderPopupWindow != null) {
                mImageFolderPopupWindow.showAsDropDown(viewBottomLine);  //在那个下面弹出
            }
        }
    }

    //拍照
    @Override
    public void photoCameraClick() {
        // Request code 1 sends the shot to the first case of onActivityResult.
        mCameraUri = CameraHelper.getInstance().openCamera(this, 1);
    }

    //点击选择完图片
    @Override
    public void photoCheckBoxClick(DynamicPhotoPickerBean.ListBean item, ImageView imageView) {
        setItemCheckBoxJudge(item, imageView);
    }

    /**
     * Description：按照文件夹对所有图片进行分类，并更新文件夹弹框数据
     */
    public List<DynamicPhotoPickerBean> getMediaFolder() {
        // 1、构建源数据
        List<DynamicPhotoPickerBean.ListBean> mediaFolderBeans = new ArrayList<>();
        // Works on a copy, so removal leaves mAllImageList untouched; remove(0) drops the camera
        // placeholder.
        mediaFolderBeans.addAll(mAllImageList);
        mediaFolderBeans.remove(0);
        Map<String, DynamicPhotoPickerBean> mediaFolderMap = new HashMap<>();


        // 2、根据文件夹分类
        Collections.sort(mediaFolderBeans); //集合排序
        if (!mediaFolderBeans.isEmpty()) {
            //全部文件夹的
            mediaFolderMap.put("全部", new DynamicPhotoPickerBean(mediaFolderBeans, "全部", mediaFolderBeans.get(0).getFileName(), true));
            for (DynamicPhotoPickerBean.ListBean mediaFolderBean : mediaFolderBeans) {
                // Items without a file name stay in the all-images entry but join no folder.
                if (!TextUtils.isEmpty(mediaFolderBean.getFileName())) {
                    DynamicPhotoPickerBean folderBean = mediaFolderMap.get(mediaFolderBean.getFolderName());
                    // A folder's entry is created by its first item in sorted order, so that
                    // item's file name is the one passed in.
                    if (null == folderBean) {
                        folderBean = new DynamicPhotoPickerBean(new ArrayList<>(), mediaFolderBean.getFolderName(), mediaFolderBean.getFileName(), false);
                    }
                    List<DynamicPhotoPickerBean.ListBean> list = folderBean.getList();
                    list.add(mediaFolderBean);
                    folderBean.setList(list);
                    mediaFolderMap.put(mediaFolderBean.getFolderName(), folderBean);
                }
            }
        }
        // 3、转为集合保存
        List<DynamicPhotoPickerBean> mediaFolderList = new ArrayList<>();
        // HashMap order is arbitrary, so the list is sorted afterwards using the bean's own
        // ordering.
        for (String key : mediaFolderMap.keySet()) {
            mediaFolderList.add(mediaFolderMap.get(key));
        }
        Collections.sort(mediaFolderList);
        if (!mediaFolderList.isEmpty()) {
            // Whichever folder sorts first is marked checked for the popup.
            mediaFolderList.get(0).setCheck(true);
            //4.更新弹框列表数据
            if (mMediaFolderList == null) {
                mMediaFolderList = new ArrayList<>();
            }
            mMediaFolderList.clear();
            mMediaFolderList.addAll(mediaFolderList);
            // The popup is created once and later only given new data; its dismiss listener undoes
            // the dimming from onRightClick.
            if (mImageFolderPopupWindow == null) {
                mImageFolderPopupWindow = new ImageFolderPopupWindow(DynamicPhotoPickerActivity.this, mMediaFolderList, DynamicPhotoPickerActivity.this);
                mImageFolderPopupWindow.setAnimationStyle(R.style.imageFolderAnimator);
                mImageFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setLightMode(LIGHT_ON);
                    }
                });
            } else {
                mImageFolderPopupWindow.setData(mMediaFolderList);
            }
        }
        return mediaFolderList;
    }

    /**
     * Wired by DynamicPhotoPickerActivity_ViewBinding, which calls this for both bottom text
     * views.
     */
    @OnClick({R.id.textView_returnText, R.id.textView_confirmText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_returnText:
                finish();
                break;
            case R.id.textView_confirmText:
                if (mCheckImageList.size() > 0) {
                    // Mode 0 returns the selections directly under "checkImageList".
                    if (mIsHeadCrop == 0) {
                        Intent intent = new Intent(DynamicPhotoPickerActivity.this, DynamicPublishActivity.class);
                        intent.putParcelableArrayListExtra("checkImageList", mCheckImageList);  //直接去发布动态
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Crop modes use only the first selection's file, however many are ticked.
                        CropImage.ActivityBuilder activityBuilder = CropImage.activity(Uri.fromFile(new File(mCheckImageList.get(0).getCheckFileName()))).setGuidelines(CropImageView.Guidelines.ON).setActivityTitle("裁剪").setCropMenuCropButtonTitle("确定");
                        int width;
                        int height;
                        // Mode 1 crops 1:1 and any other nonzero mode 2:1; mIsHeadCrop doubles as
                        // the request code so onActivityResult recognises the result.
                        if (mIsHeadCrop == 1) {
                            width = 1;
                            height = 1;
                        } else {
                            width = 2;
                            height = 1;
                        }
                        activityBuilder.setAspectRatio(width, height).start(DynamicPhotoPickerActivity.this, mIsHeadCrop);
                    }
                } else {
                    Toast.makeText(DynamicPhotoPickerActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Description：勾选选择图片
     */
    private void setItemCheckBoxJudge(DynamicPhotoPickerBean.ListBean item, ImageView ivSelected) {
        // Set when the tapped file already has a selection entry, so no duplicate is added.
        boolean currentSelect = false;
        // This index in mAllImageList is what a new selection entry stores as its position.
        int currentPos = mAllImageList.indexOf(item);  //0..N...点击对应的位置
        if (!mAllImageList.get(currentPos).isCheck()) {   //进行勾选操作
            //未达到可选数量上限时继续选择
            if (mCheckImageList != null && mCheckImageList.size() < mAllCheckImageSize) {
                //再次遍历数据
                for (DynamicPhotoPickerCheckBean bean : mCheckImageList) {
                    // Matching by file name means an earlier pick from the intent naming this file
                    // is not added again, while the item is still marked checked below.
                    if (!TextUtils.isEmpty(bean.getCheckFileName()) && bean.getCheckFileName().equals(mAllImageList.get(currentPos).getFileName())) {
                        currentSelect = true;
                        break;
                    }
                }
                if (!currentSelect) {
                    //所有选择的图片位置的集合
                    DynamicPhotoPickerCheckBean checkBean = new DynamicPhotoPickerCheckBean(mAllImageList.get(currentPos).getFileName(), currentPos);
                    mCheckImageList.add(checkBean);
                }
                mAllImageList.get(currentPos).setCheck(true);
                ivSelected.setSelected(true);
            } else {//可选数量为1，单选的时候
                // With a limit of 1 a tap swaps the single pick: the old item, found by its stored
                // position, is unchecked and the new one replaces it. Larger limits only toast,
                // e.g. "最多只能选择9张图片".
                if (mAllCheckImageSize == 1) {
                    mAllImageList.get(mCheckImageList.get(0).getCheckPos()).setCheck(false);
                    mAllImageList.get(currentPos).setCheck(true);
                    mCheckImageList.clear();
                    mCheckImageList.add(new DynamicPhotoPickerCheckBean(mAllImageList.get(currentPos).getFileName(), currentPos));
                    //单选更新相机胶卷
                    if (mFolderName.equals("全部")) {
                        dynamicPhotoPickerQuickAdapter.setNewData(mAllImageList);
                        dynamicPhotoPickerQuickAdapter.notifyDataSetChanged();
                    } else {
                        //操作按照文件夹分类数据,进行单选操作 ，因为list size只有一个，肯定是真实的选择数据，直接赋值true
                        if (mRealImageList != null && mRealImageList.size() > 0) {
                            //更新真实集合数据
                            for (DynamicPhotoPickerBean.ListBean listBean : mRealImageList) {
                                if (listBean.getFileName() != null && listBean.getFileName().equals(mCheckImageList.get(0).getCheckFileName())) {
                                    listBean.setCheck(true);
                                } else {
                                    listBean.setCheck(false);
                                }
                            }
                            dynamicPhotoPickerQuickAdapter.setNewData(mRealImageList);
                            dynamicPhotoPickerQuickAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(DynamicPhotoPickerActivity.this, "最多只能选择" + mAllCheckImageSize + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
            // Updates the confirm label after either outcome.
            setBottomView();
        } else {
            //取消操作
            mAllImageList.get(currentPos).setCheck(false);
            ivSelected.setSelected(false);
            if (mCheckImageList != null && mCheckImageList.size() > 0) {
                for (DynamicPhotoPickerCheckBean bean : mCheckImageList) {
                    if (!TextUtils.isEmpty(mAllImageList.get(currentPos).getFileName()) && !TextUtils.isEmpty(bean.getCheckFileName()) && bean.getCheckFileName().equals(mAllImageList.get(currentPos).getFileName())) {
                        mCheckImageList.remove(bean);
                        break;
                    }
                }
            }
            setBottomView();
        }
    }

    /**
     * Description: 设置底部UI
     */
    private void setBottomView() {
        // Gray backgrounds when nothing is picked, white and theme backgrounds otherwise; the
        // label shows picked count over limit.
        if (mCheckImageList.size() == 0) {
            textViewReturnText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_gray_bg);
            textViewConfirmText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_gray_bg);
        } else {
            textViewReturnText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_white_bg);
            textViewConfirmText.setBackgroundResource(R.drawable.dynamic_stroke_photo_bottom_theme_bg);
        }
        textViewConfirmText.setText("确定(" + mCheckImageList.size() + "/" + mAllCheckImageSize + ")");
    }

    /**
     * 获取所有的图片
     */
    private void getAllImages() {
        setTitleContent(R.drawable.main_black_back_icon, "相机胶卷", "全部");
        // The query runs off the UI thread; rows are appended to mAllImageList there and mHandler
        // is signalled once the cursor is exhausted.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Null projection, selection and sort order return every column of every external
                // image in the provider's order; mHandler sorts afterwards.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                // A null cursor returns without signalling mHandler, so the grid stays empty and
                // no folder popup is built.
                if (cursor == null) {
                    return;
                }
                while (cursor.moveToNext()) {
                    //图片地址、是否选中、所属文件夹名称、拍摄时间
                    mAllImageList.add(new DynamicPhotoPickerBean().new ListBean(
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)), false,
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN))));
                }
                mHandler.sendMessage(mHandler.obtainMessage());
                cursor.close();
            }
        });
        mThread.start();
    }

    /**
     * 设置权限的检测
     */
    public void setPermissionJudge() {
        // Storage and camera are checked together; loading starts at once if both are granted,
        // otherwise after the user grants them.
        PermissionUtils permissionUtils = PermissionUtils.permission("android.permission-group.STORAGE", "android.permission.CAMERA");
        if (PermissionUtils.isGranted("android.permission-group.STORAGE", "android.permission.CAMERA")) {
            getAllImages();
        } else {
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    getAllImages();
                }

                @Override
                public void onDenied() {
                    setTitleContent(R.drawable.main_black_back_icon, "相机胶卷", "");
                    ToastUtils.showShort("拒绝必要权限将影响您的使用");
                    finish();
                }
            });
            permissionUtils.request();
        }
    }


    /**
     * Description：拍照返回数据的处理
     */
    private void setTakePhotoResult(Intent data) {
        // Mode 0 uploads the shot; any other mode crops it.
        if (mIsHeadCrop == 0) {//创建动态
            Bitmap bitmap;
            // Without an output URI the "data" extra bitmap is used and inserted into MediaStore
            // to get a URI.
            if (mCameraUri == null) {
                if (data != null && data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    mCameraUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                } else {
                    ToastUtils.showShort("上传失败");
                    bitmap = null;
                }
            } else {
                // try-with-resources closes the stream even when reading fails.
                try (InputStream inputStream = getContentResolver().openInputStream(mCameraUri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    bitmap = null;
                    ToastUtils.showShort("上传失败");
                    e.printStackTrace();
                }
            }
            if (bitmap == null) {
                ToastUtils.showShort("上传失败");
            } else {
                File saveFile = BitmapUtils.saveFile(bitmap);
                if (saveFile == null) {
                    ToastUtils.showShort("上传失败");
                } else {
                    // The upload result arrives in onSuccessful or onFail with type 800024; both
                    // end the activity.
                    UserHttpClient.getInstance().userFileUpload(DynamicPhotoPickerActivity.this, listCompositeDisposable, DynamicPhotoPickerActivity.this, true, saveFile);
                }
            }
        } else { //裁剪
            // Same URI fallback as mode 0, but the crop screen needs a URI rather than a bitmap.
            if (mCameraUri == null) {
                Bitmap bitmap;
                if (data != null && data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    mCameraUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                } else {
                    ToastUtils.showShort("上传失败");
                }
            }
            if (mCameraUri != null) {
                // Camera crops use ON_TOUCH guidelines and, for modes other than 1, a 540:251
                // ratio instead of the 2:1 used for album picks.
                CropImage.ActivityBuilder activityBuilder = CropImage.activity(mCameraUri).setGuidelines(CropImageView.Guidelines.ON_TOUCH).setActivityTitle("裁剪");
                int width;
                int height;
                if (mIsHeadCrop == 1) {
                    width = 1;
                    height = 1;
                } else {
                    width = 540;
                    height = 251;
                }
                activityBuilder.setAspectRatio(width, height).start(DynamicPhotoPickerActivity.this, mIsHeadCrop);
            }
        }
    }


    @Override
    public void onSuccessful(Object o, int type, Map map, int only) {
        // Only the upload type is handled: the first returned string becomes a selection entry
        // after any earlier picks, then all are returned.
        if (type == 800024) {
            ArrayList<String> list = (ArrayList<String>) o;
            if (list != null && list.size() > 0) {
                DynamicPhotoPickerCheckBean checkBean = new DynamicPhotoPickerCheckBean(-1,list.get(0));
                mCheckImageList.add(checkBean);
            }
            setResultIntent();
        }
    }

    @Override
    public void onFail(String msg, int type, Map map) {
        // A failed upload still returns the earlier picks after showing the message.
        if (type == 800024) {
            ToastUtils.showShort(msg);
            setResultIntent();
        }
    }

    /**
     * Shared exit for the upload path, using the same extra key as the confirm button so the
     * caller reads both alike.
     */
    private void setResultIntent() {
        Intent intent = new Intent(this, DynamicPublishActivity.class);
        intent.putParcelableArrayListExtra("checkImageList", mCheckImageList);  //直接去发布动态
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 调整亮度
     *
     * @param type 0 为关闭亮度，  1 为打开亮度
     */
    private void setLightMode(int type) {
        // Alpha on the window attributes dims the whole activity; other type values keep alpha but
        // still reapply the attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        switch (type) {
            case LIGHT_ON:
                lp.alpha = 1.0f;
                break;
            case LIGHT_OFF:
                lp.alpha = 0.7f;
                break;
            default:
                break;
        }
        getWindow().setAttributes(lp);
    }
}
