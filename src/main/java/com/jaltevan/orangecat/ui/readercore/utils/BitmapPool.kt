/*
 * Keeps two reusable ARGB_8888 bitmaps, one for the current page and one for the next, so they are
 * not allocated again on every draw. Each one is created on first request and replaced only when
 * it is smaller than the request in height or width. A bitmap can therefore be larger than the
 * size asked for. Both getters lock on the object's class.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import android.graphics.Bitmap
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil
import java.util.ArrayList

/**
 * bitmap 复用
 */
object BitmapPool {

    private val bitmapsPool: ArrayList<Bitmap> = ArrayList(4)
    private  var index = 0

    /**
     * 获取
     * @param width
     * @param height
     * @return
     */
    private fun createBitmap(width: Int, height: Int = 0): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x2400 bitmap takes 1080*2400*4 = 10,368,000
        // bytes.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    private var curBitmap: Bitmap? = null
    private var nextBitmap: Bitmap? = null

    @JvmStatic
    fun getCurBitmap( width: Int, height: Int): Bitmap {
        synchronized(this::class.java) {
            if (null == curBitmap) {
                curBitmap =  createBitmap(width, height)
            } else {

                // For example, a held 1080x2340 bitmap is replaced when 1080x2400 is asked for,
                // but it is reused as it is for 720x1280. The old bitmap is recycled, so a caller
                // still holding it must not draw with it.
                if (curBitmap!!.height < height || curBitmap!!.width < width) {
                    curBitmap!!.recycle()
                    LogUtils.loge("重建bitmap")
                    curBitmap =  createBitmap(width, height)
                }
            }
            return curBitmap!!
        }
    }

    @JvmStatic
    fun getNextBitmap( width: Int, height: Int): Bitmap {
        synchronized(this::class.java) {
            if (null == nextBitmap) {
                nextBitmap =  createBitmap(width, height)
            } else {
                // The same grow-only rule as for the current bitmap, applied to the next-page
                // slot.
                if (nextBitmap!!.height < height || nextBitmap!!.width < width) {
                    nextBitmap!!.recycle()
                    LogUtils.loge("重建bitmap")
                    nextBitmap =  createBitmap(width, height)
                }
            }
            return nextBitmap!!
        }
    }

    /**
     * The result is the screen height plus the status bar height.
     */
    private fun getScreenHeight(): Int {
        return DisplayUtils.getScreenHeight(ApplicationContext.context()) + StatusBarUtil.getStatusBarHeight(ApplicationContext.context())
    }

}
