/*
 * Draws a cover-style page turn in which one page slides horizontally over the other, with a
 * narrow gradient shadow along its moving edge. HorizonPageAnim sets the direction and isCancel
 * from touch input. drawMove turns the current touch point into a clip and a canvas shift.
 * startAnim gives the scroller the remaining distance, and drawStatic picks the page left visible
 * once motion stops.
 */
package com.renmelio.ksgb.fastread.doudou.ui.readercore.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation

class CoverPageAnim(w: Int, h: Int, view: Context, listener: PageAnimation.OnPageChangeListener) : HorizonPageAnim(w, h, view, listener) {
    private val shadowDrawable: GradientDrawable
    private val clipRect: Rect = Rect(0, 0, viewWidth, viewHeight)
    private val displayRect: Rect = Rect(0, 0, viewWidth, viewHeight)

    init {
        // Translucent black fading to transparent from left to right, so the shadow fades away
        // from the page edge.
        val ints = intArrayOf(0x66000000, 0x00000000)
        shadowDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ints)
        shadowDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    }

    override fun drawStatic() {
        when (isCancel) {
            true -> {
                curTextPage.visibility = VISIBLE
                nextTextPage.visibility = INVISIBLE

            }
            else -> {
                curTextPage.visibility = INVISIBLE
                nextTextPage.visibility = VISIBLE
            }
        }
    }

    override fun drawMove(canvas: Canvas) {
        var offsetX: Int
        when (direction) {
            Direction.NEXT -> {
                offsetX = (viewWidth - startX + touchX).toInt()
                if (offsetX > viewWidth) {
                    offsetX = viewWidth
                }
                // Example with viewWidth 1080, startX 900 and touchX 600: offsetX is 780, so the
                // current page is shifted 300 px left and clipped, with its right edge at 780 over
                // the next page. The clamp keeps a rightward drag from pushing the page past its
                // rest position.
                clipRect.left = viewWidth - offsetX
                displayRect.right = offsetX
                nextTextPage.draw(canvas)
                canvas.save()
                canvas.translate(-(viewWidth - displayRect.right).toFloat(), 0f)
                canvas.clipRect(clipRect)
                curTextPage.draw(canvas)
                canvas.restore()
                drawShadow(offsetX, canvas)
            }

            else -> {
                // Going back, the next page slides in, shifted left by viewWidth minus touchX so
                // its right edge follows the finger over the still current page.
                offsetX = touchX.toInt()
                clipRect.left = (viewWidth - touchX).toInt()
                displayRect.right = offsetX
                curTextPage.draw(canvas)
                canvas.save()
                canvas.translate(-(viewWidth - displayRect.right).toFloat(), 0f)
                canvas.clipRect(clipRect)
                nextTextPage.draw(canvas)
                canvas.restore()
                drawShadow(offsetX, canvas)
            }
        }
    }

    // 在页面边缘绘制阴影
    fun drawShadow(left: Int, canvas: Canvas) {
        // The shadow is 30 px wide from the moving edge and spans the full screen height.
        shadowDrawable.setBounds(left, 0, left + 30, screenHeight.toInt())
        shadowDrawable.draw(canvas)
    }

    override fun startAnim(duration: Int) {
        super.startAnim(duration)
        var dx = 0
        // dx is the scroll still needed from touchX: cancelling returns the edge to its start, and
        // finishing carries it across. For the example above, finishing NEXT gives dx -780, ending
        // where offsetX is 0.
        when (direction) {
            Direction.NEXT -> when {
                isCancel -> {
                    var x = (viewWidth - startX + touchX).toInt()
                    x = if (x > viewWidth) viewWidth else x
                    dx = viewWidth - x
                }

                else -> {
                    val dis = viewWidth - startX
                    dx = -(dis + touchX).toInt()
                }
            }
            else -> when {
                isCancel -> dx = (-touchX).toInt()
                else -> {
                    //否则翻页。
                    dx = (viewWidth - touchX).toInt()
                }
            }
        }
        // Scales the time by the share of width left, so 400 with dx -780 gives 288 after integer
        // division.
        val duration = duration * Math.abs(dx) / viewWidth
        mScroller.startScroll(touchX.toInt(), 0, dx, 0, duration)
    }
}
