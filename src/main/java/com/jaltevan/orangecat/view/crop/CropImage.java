package com.jaltevan.orangecat.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the image cropper: CropImage.activity(uri) builds the request, start opens
 * CropImageActivity for a result, and getActivityResult reads the cropped image back from the
 * result intent.
 */
public class CropImage {

    public static final String EXTRA_SOURCE = "crop_image_source";
    public static final String EXTRA_GUIDELINES = "crop_image_guidelines";
    public static final String EXTRA_TITLE = "crop_image_title";
    public static final String EXTRA_CROP_BUTTON_TITLE = "crop_image_crop_button_title";
    public static final String EXTRA_ASPECT_X = "crop_image_aspect_x";
    public static final String EXTRA_ASPECT_Y = "crop_image_aspect_y";
    public static final String EXTRA_RESULT_URI = "crop_image_result_uri";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result of CropImageActivity, or null when the intent carries none (cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        return uri == null ? null : new ActivityResult(uri);
    }

    public static class ActivityBuilder {
        public final Uri mSource;
        public CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;
        public CharSequence mActivityTitle;
        public CharSequence mCropButtonTitle;
        /**
         * 0 means a free crop rectangle.
         */
        public int mAspectRatioX;
        public int mAspectRatioY;

        ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            mActivityTitle = title;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            mCropButtonTitle = title;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            return this;
        }

        /**
         * Opens the cropper; its result comes back to activity.onActivityResult under
         * requestCode.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, mSource);
            intent.putExtra(EXTRA_GUIDELINES, mGuidelines.name());
            intent.putExtra(EXTRA_TITLE, mActivityTitle);
            intent.putExtra(EXTRA_CROP_BUTTON_TITLE, mCropButtonTitle);
            intent.putExtra(EXTRA_ASPECT_X, mAspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, mAspectRatioY);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class ActivityResult {
        public final Uri mUri;

        public ActivityResult(Uri uri) {
            mUri = uri;
        }

        /**
         * The file of the cropped image.
         */
        public Uri getUri() {
            return mUri;
        }
    }
}
