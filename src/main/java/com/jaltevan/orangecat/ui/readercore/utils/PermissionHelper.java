/*
 * Asks an Activity's user for a list of runtime permissions one at a time and reports progress
 * through OnApplyPermissionListener. applyPermissions requests the first ungranted model. The
 * Activity must forward onRequestPermissionsResult and onActivityResult here: a grant triggers the
 * next request, a denial shows a rationale or settings dialog, and a final refusal finishes the
 * Activity. setPermissionModels has to be called first, because applyPermissions and
 * isAllRequestedPermissionGranted iterate mPermissionModels. The static checks test single
 * permissions against the application context and need no instance.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;

public class PermissionHelper {

    public Activity mActivity;
    /**
     * Counts grants that still left some permission missing; after the fifth such grant the helper
     * stops requesting and reports completion anyway.
     */
    public int mAppPermissionNum;
    public PermissionModel[] mPermissionModels;
    public OnApplyPermissionListener mOnApplyPermissionListener;
    /**
     * Request code for the app settings screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_OPEN_APPLICATION_SETTINGS_CODE = 0x123;

    public static class PermissionModel {
        public String name;
        public String permission;
        public String explain;
        public int requestCode;

        public PermissionModel(String name, String permission, String explain, int requestCode) {
            this.name = name;
            this.permission = permission;
            this.explain = explain;
            this.requestCode = requestCode;
        }
    }

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the explain text of the first model whose permission matches, or null when none
     * matches or no models are set.
     */
    private String findPermissionExplain(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel model : mPermissionModels) {
                if (model != null && model.permission != null && model.permission.equals(permission)) {
                    return model.explain;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup for the display name; a null result is concatenated as "null" into the settings
     * prompt.
     */
    private String findPermissionName(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel model : mPermissionModels) {
                if (model != null && model.permission != null && model.permission.equals(permission)) {
                    return model.name;
                }
            }
        }
        return null;
    }

    public static boolean isAcceptWriteExternalStorage() {
        return ContextCompat.checkSelfPermission(ApplicationContext.context(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAcceptAccessFineLocation() {
        return ContextCompat.checkSelfPermission(ApplicationContext.context(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAcceptReadPhoneState() {
        return ContextCompat.checkSelfPermission(ApplicationContext.context(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tests the camera by opening it and writing its own parameters back. Any exception along the
     * way yields false, including the one that follows when Camera.open answers null on a device
     * without a back camera.
     */
    public static boolean isCameraEnable() {
        boolean isCameraAllow = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            isCameraAllow = false;
        }

        // Release runs whether or not the check passed, so a successful open is not left held.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isCameraAllow;
    }

    /**
     * Opens this app's system detail settings page for a result delivered to onActivityResult with
     * requestCode. Returns false when starting it throws, for example when no activity handles the
     * intent.
     */
    private boolean openApplicationSettings(int requestCode) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + mActivity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mActivity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable tr) {
            LogUtils.loge(ContentValues.TAG, "", tr);
        }
        return false;
    }

    public void applyPermissions() {
        try {
            // Requests only the first ungranted permission and returns; the next one is asked from
            // onRequestPermissionsResult once this result arrives. The listener's completion call
            // is reached only when every model is already granted.
            for (PermissionModel model : mPermissionModels) {
                if (ContextCompat.checkSelfPermission(mActivity,
                        model.permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{model.permission},
                            model.requestCode);
                    return;
                }
            }
            if (mOnApplyPermissionListener != null) {
                mOnApplyPermissionListener.onAfterApplyAllPermission();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public boolean isAllRequestedPermissionGranted() {
        for (PermissionModel model : mPermissionModels) {
            if (ContextCompat.checkSelfPermission(mActivity,
                    model.permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from settings with any permission still missing finishes the Activity; no
        // further dialog is shown.
        if (requestCode == REQUEST_OPEN_APPLICATION_SETTINGS_CODE) {
            // 判断系统管理权限页回来后，权限是否授予
            if (isAllRequestedPermissionGranted()) {
                if (mOnApplyPermissionListener != null) {
                    mOnApplyPermissionListener.onAfterApplyAllPermission();
                }
            } else {
                mActivity.finish();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {

        // Only the first entry is examined, which matches applyPermissions asking for one
        // permission per request. An empty result, as delivered when the request is interrupted,
        // is ignored.
        if (grantResult == null || grantResult.length == 0) {
            return;
        }

        if (grantResult[0] != PackageManager.PERMISSION_GRANTED) {// 授权失败
            // A rationale is allowed while the user has denied without choosing not to be asked
            // again, and that dialog's only button repeats the request. Otherwise the user is sent
            // to the settings page, or the Activity finishes on cancel.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    permissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                        .setTitle("权限申请")
                        .setMessage(findPermissionExplain(permissions[0]))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Tracker.onClick(dialog, which);
                                applyPermissions();
                            }
                        });
                // Not cancelable, so the user must press a button to leave the dialog.
                builder.setCancelable(false);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                        .setTitle("权限申请")
                        .setMessage("请在打开的窗口的权限中开启" + findPermissionName(permissions[0]) + "权限，以正常使用本应用")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Tracker.onClick(dialog, which);
                                openApplicationSettings(REQUEST_OPEN_APPLICATION_SETTINGS_CODE);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Tracker.onClick(dialog, which);
                                mActivity.finish();
                            }
                        });
                builder.setCancelable(false);
                builder.show();
            }

        } else {// 授权成功
            if (mOnApplyPermissionListener != null) {
                // Reported with the request code of the model just granted, before the all-granted
                // check.
                mOnApplyPermissionListener.onApplyOnPermission(requestCode);
            }
            if (isAllRequestedPermissionGranted()) {
                if (mOnApplyPermissionListener != null) {
                    mOnApplyPermissionListener.onAfterApplyAllPermission();
                }
            } else {
                // Example with six models granted one by one: grants one to four raise the count
                // to 4 and each time request the next permission. The fifth grant makes it 5, so
                // completion is reported although the sixth permission was never requested.
                mAppPermissionNum++;
                if (mAppPermissionNum < 5) {
                    applyPermissions();
                } else {
                    if (mOnApplyPermissionListener != null) {
                        mOnApplyPermissionListener.onAfterApplyAllPermission();
                    }
                }
            }
        }
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        mOnApplyPermissionListener = listener;
    }

    public void setPermissionModels(PermissionModel[] models) {
        mPermissionModels = models;
    }

    public interface OnApplyPermissionListener {
        void onApplyOnPermission(int requestCode);

        void onAfterApplyAllPermission();
    }
}
