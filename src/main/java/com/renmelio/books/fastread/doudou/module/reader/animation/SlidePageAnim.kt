/*
 * Animates a horizontal slide page turn. While the finger moves, drawMove draws the current page
 * and the page being turned to side by side, both shifted by the drag. After release, startAnim
 * starts the scroller toward a fully turned or a fully restored position. drawStatic then leaves
 * only one page visible, chosen by isCancel.
 */
package com.renmelio.books.fastread.doudou.module.reader.animation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.renmelio.ksgb.fastread.doudou.ui.readercore.animation.HorizonPageAnim
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation
import kotlin.math.abs

/**
 * 滑动
 */
@SuppressLint("ViewConstructor")
class SlidePageAnim(w: Int, h: Int, view: Context?, listener: PageAnimation.OnPageChangeListener?) : HorizonPageAnim(w, h, view!!, listener!!) {
    private val srcRect: Rect
    private val destRect: Rect
    private val nextSrcRect: Rect
    private val nextDestRect: Rect

    init {
        destRect = Rect(
            0, 0,
            viewWidth, viewHeight
        )
        nextDestRect = Rect(
            0, 0,
            viewWidth, viewHeight
        )
        nextSrcRect = Rect(
            0, 0,
            viewWidth, viewHeight
        )
        srcRect = Rect(
            0, 0,
            viewWidth, viewHeight
        )
    }

    override fun drawMove(canvas: Canvas) {
        var dis: Int
        when (direction) {
            PageAnimation.Direction.NEXT -> {
                //画布偏移位置
                dis = (screenWidth - startX + touchX).toInt()
                if (dis > screenWidth) {
                    dis = screenWidth
                }
                destRect.left = screenWidth - dis
                nextDestRect.right = dis
                nextSrcRect.right = screenWidth - dis
                srcRect.left = dis
                canvas.save()
                canvas.translate(dis.toFloat(), 0f)
                canvas.clipRect(0, 0, screenWidth - dis, screenHeight)
                nextTextPage.draw(canvas)
                canvas.restore()
                canvas.save()
                canvas.translate(-(screenWidth - dis).toFloat(), 0f)
                canvas.clipRect(screenWidth - dis, 0, screenWidth, screenHeight)
                curTextPage.draw(canvas)
                canvas.restore()
            }

            else -> {
                // For the previous page, dis is the rightward drag. Dragging back left past the
                // start clamps it to 0 and moves startX to the finger, so the drag is measured
                // from there afterwards.
                dis = (touchX - startX).toInt()
                if (dis < 0) {
                    dis = 0
                    startX = touchX
                }
                destRect.left = screenWidth - dis
                nextDestRect.right = dis
                nextSrcRect.right = screenWidth - dis
                srcRect.left = dis
                canvas.save()
                // The page held in nextTextPage shows its right dis pixels at the left edge, while
                // the current page is pushed dis to the right.
                canvas.translate(-(screenWidth - dis).toFloat(), 0f)
                canvas.clipRect(screenWidth - dis, 0, screenWidth, screenHeight)
                nextTextPage.draw(canvas)
                canvas.restore()
                canvas.save()
                canvas.translate(dis.toFloat(), 0f)
                canvas.clipRect(0, 0, screenWidth - dis, screenHeight)
                curTextPage.draw(canvas)
                canvas.restore()
            }
        }
    }

    override fun drawStatic() {
        if (isCancel) {
            curTextPage.visibility = View.VISIBLE
            nextTextPage.visibility = View.INVISIBLE
        } else {
            curTextPage.visibility = View.INVISIBLE
            nextTextPage.visibility = View.VISIBLE
        }
    }


    override fun startAnim(duration: Int) {
        super.startAnim(duration)
        val dx: Int
        // Each distance ends the drag at a rest point. For next, cancel brings touchX back to
        // startX (600 to 900 in the example above), and confirm ends at startX minus the width,
        // where dis is 0. For previous, cancel returns to startX, and confirm ends at startX plus
        // the width, where dis equals the width.
        dx = when (direction) {
            PageAnimation.Direction.NEXT -> {
                if (isCancel) {
                    val dis = (screenWidth - startX + touchX).toInt()
                    screenWidth - (if (dis > screenWidth) screenWidth else dis)
                } else {
                    -(touchX + (screenWidth - startX)).toInt()
                }
            }

            else -> {
                if (isCancel) {
                    -abs((touchX - startX)).toInt()
                } else {
                    (screenWidth - (touchX - startX)).toInt()
                }
            }
        }
        // dx 水平方向滑动的距离，正值会使内容向左滚动
        var du = duration
        // Duration scales with the share of the width left to travel, and the multiply comes
        // before the integer divide: 400 ms over 300 of 1080 pixels gives 111 ms.
        du *= abs(dx)
        du /= screenWidth
        mScroller.startScroll(touchX.toInt(), 0, dx, 0, du)
    }

}
