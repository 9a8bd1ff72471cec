/*
 * Base view for page-turn animations in the reader: a FrameLayout that holds the screen size,
 * margins, touch points, turn direction and a linear Scroller. Subclasses supply the pages, touch
 * handling, page change and per-frame scroll step. startAnim only marks the animation as running
 * and asks for a redraw. Each redraw then reaches computeScroll, which hands the frame to the
 * subclass's scrollAnim.
 */
package com.jaltevan.orangecat.ui.readercore.animation

import android.content.Context
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import com.jaltevan.orangecat.ui.readercore.page.TextPageView
import com.jaltevan.orangecat.ui.readercore.page.TxtPage

abstract class PageAnimation(
    //定义View的宽高、边距以及监听器
    var screenWidth: Int,
    var screenHeight: Int,
    var marginWidth: Int,
    var marginHeight: Int,
    context: Context,
    var listener: OnPageChangeListener
) : FrameLayout(context) {

    var viewWidth: Int = 0
    var viewHeight: Int = 0

    //是否正在执行动画
    var isRunning = false

    //事件点
    var startX: Float = 0.toFloat()
    var startY: Float = 0.toFloat()
    var touchX: Float = 0.toFloat()
    var touchY: Float = 0.toFloat()
    var lastX: Float = 0.toFloat()
    var lastY: Float = 0.toFloat()

    open var direction = Direction.NONE

    abstract val nextPage: TextPageView

    abstract val backgroundPage: TextPageView

    abstract val currentPage: TextPageView

    // 滑动状态
    var mScroller: Scroller

    /**
     * Uses zero margins, so the view size equals the screen size.
     */
    constructor(w: Int, h: Int, context: Context, listener: OnPageChangeListener) : this(w, h, 0, 0, context, listener)

    init {
        val mInterpolator = LinearInterpolator()
        mScroller = Scroller(context, mInterpolator)
        // ViewGroups skip drawing by default, so without this the subclasses' drawing would not
        // run.
        setWillNotDraw(false)

        // Margins are taken off both sides, e.g. a 1080 screen width with marginWidth 20 gives a
        // viewWidth of 1040.
        this.viewWidth = screenWidth - marginWidth * 2
        this.viewHeight = screenHeight - marginHeight * 2

    }


    //开始动画
    open fun startAnim(duration: Int = 400) {
        isRunning = true
        invalidate()
    }

    open fun setStartPoint(x: Float, y: Float) {
        startX = x
        startY = y
        // Setting the last point to the press point makes the first move measured from where the
        // touch began.
        lastX = x
        lastY = y
    }

    open fun setTouchPoint(x: Float, y: Float) {
        // The old touch point moves into lastX/lastY before the new one is stored, so they always
        // hold the two most recent points.
        lastX = touchX
        lastY = touchY
        touchX = x
        touchY = y
    }

    abstract fun changePage()

    ////////////////// 以下方法用于处理Scroller的computeScroll处理 ///////////
    abstract fun abortAnim()

    override fun computeScroll() {
        scrollAnim()
        super.computeScroll()
    }

    abstract fun scrollAnim()
    open fun recycle() {}

    abstract fun handleTouchEvent(event: MotionEvent): Boolean

    override fun toString(): String {
        return "PageAnimation(backgroundPage=$backgroundPage, nextBitmap=$nextPage) ${super.toString()}"
    }

    enum class Direction {
        NONE,
        NEXT,
        PRE
    }

    /**
     * 翻页监听
     */
    interface OnPageChangeListener {
        fun hasPrev(fromUserFlip:Boolean ,txtPage: TxtPage? = null): Boolean

        fun hasNext(fromUserFlip:Boolean ,txtPage: TxtPage? = null): Boolean

        fun onShowPage(txtPage: TxtPage?)

        fun pageCancel(fromUserFlip:Boolean)
    }
}
