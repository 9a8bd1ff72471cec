/*
 * Turns a gallery selection into an upload request: the non-empty check-file names of the picked
 * items are collected in their original order and handed, along with the caller's context,
 * disposable container, listener and status flag, to UserHttpClient's userFileUpload.
 */
package com.jaltevan.orangecat.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class UserUploadPicUtils {

    public static void onSelectFromGalleryResult(Context context, ListCompositeDisposable compositeDisposable, SubscriberListener callback, boolean status, ArrayList<DynamicPhotoPickerCheckBean> listMedia) {
        // A null or empty selection returns without calling the upload, but a selection whose
        // names are all empty still triggers an upload with an empty list.
        if (listMedia != null && listMedia.size() > 0) {
            List<String> list = new ArrayList<>();
            for (DynamicPhotoPickerCheckBean local : listMedia) {
                if (!TextUtils.isEmpty(local.getCheckFileName())) {
                    list.add(local.getCheckFileName());
                }
            }
            UserHttpClient.getInstance().userFileUpload(context, compositeDisposable, callback, status, list);
        }
    }
}
