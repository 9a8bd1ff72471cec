package com.jaltevan.orangecat.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Opens the system camera for a full-size photo.
 */
public class CameraHelper {

    private static CameraHelper instance;

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * Starts the camera for a result under requestCode. The photo is written to a new media
     * store entry whose Uri is returned; if no entry can be made the camera still opens, null is
     * returned and the camera hands back only a thumbnail in the result's "data" extra. Without
     * a camera app a toast says so and null is returned.
     */
    public Uri openCamera(Activity activity, int requestCode) {
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No camera app: nothing was started, so the entry made for the photo goes again.
            if (uri != null) {
                activity.getContentResolver().delete(uri, null, null);
            }
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return null;
        }
        return uri;
    }
}
