package com.jaltevan.orangecat.advertisement.guangdiantong

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.androidquery.callback.AjaxStatus
import com.androidquery.callback.BitmapAjaxCallback

/**
 * Puts the poster of a self-rendered ad into its ImageView once AQuery has fetched it; without a
 * picture the view is hidden.
 */
class ImageLoadListener : BitmapAjaxCallback() {
    override fun callback(url: String?, iv: ImageView?, bm: Bitmap?, status: AjaxStatus?) {
        if (bm != null) {
            iv?.setImageBitmap(bm)
            iv?.visibility = View.VISIBLE
        } else {
            iv?.visibility = View.GONE
        }
    }
}
