/*
 * A vertical continuous-scroll page animation for a text reader: two page views sit one content
 * height apart and slide together by shifting their tops, while a background view is never
 * shifted. Drags past the touch slop shift the pages by each finger delta. Release starts a
 * Scroller fling, and scrollAnim feeds the scroller's positions through the same scroll routine.
 * Each view's offset lives in a ViewOffsetHelper stored in its tag, so it follows the view when
 * the next and current slots are swapped. After each draw the page in the next slot is reported to
 * the listener if its chapter or position changed.
 */
package com.renmelio.ksgb.fastread.doudou.ui.readercore.animation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

import androidx.core.view.ViewCompat

import com.qmuiteam.qmui.R
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation.Direction
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation.OnPageChangeListener
import com.jaltevan.orangecat.ui.readercore.page.DisPlayParams
import com.jaltevan.orangecat.ui.readercore.page.TextPageView
import com.jaltevan.orangecat.ui.readercore.page.TxtPage
import com.jaltevan.orangecat.ui.readercore.page.copy

@SuppressLint("ViewConstructor")
class ScrollPageAnim constructor(w: Int, h: Int,
                                 marginWidth: Int,
                                 marginHeight: Int,
                                 view: Context,
                                 listener: OnPageChangeListener
) : PageAnimation(w, h, marginWidth, marginHeight, view, listener) {

    /**
     * Only a change between two non-NONE directions swaps the slots, so reversing from NEXT to PRE
     * mid-drag makes the former current view become nextPage before scroll reads any offsets.
     */
    override var direction: Direction = Direction.NONE
        set(value) {
            val oldDirection = field
            field = value
            if (oldDirection != Direction.NONE && oldDirection != direction) {
                changePage()
            }
        }

    /**
     * Page last passed to onShowPage; later frames are compared with it.
     */
    private var lastTxtPage: TxtPage? = null
    /**
     * Latches once the finger moves farther vertically than the touch slop and holds until the
     * gesture ends, so early jitter never scrolls.
     */
    private var fromUserFlip = false
    override val backgroundPage: TextPageView = TextPageView.create(context) // 背景页
    /**
     * next and current are slots; changePage swaps them while each view keeps its own offset
     * helper.
     */
    private var next: TextPageView = TextPageView.create(context)
    private var current: TextPageView = TextPageView.create(context)
    private var velocityTracker: VelocityTracker? = null

    companion object {

        /**
         * Gives velocity in pixels per second for fling.
         */
        private var velocityDuration: Int = 1000
    }

    override val nextPage: TextPageView
        get() = next

    override val currentPage: TextPageView
        get() = current

    /**
     * Set again on detach, so each attach redoes the initial stacking.
     */
    private var isFirstLayout = true

    init {
        backgroundPage.clipHeaderFooter = true
        next.clipContent = true
        current.clipContent = true
    }

    override fun handleTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)

        setTouchPoint(x.toFloat(), y.toFloat())

        when {
            // A new press stops any running scroll and resets the slop latch.
            event.action == MotionEvent.ACTION_DOWN -> {
                isRunning = false
                fromUserFlip = false
                setStartPoint(x.toFloat(), y.toFloat())
                this.abortAnim()
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                velocityTracker!!.computeCurrentVelocity(velocityDuration)
                isRunning = true
                // scroll gets the step since lastY, not the whole drag from startY.
                val deltaY = touchY - lastY
                if (!fromUserFlip) {
                    val distance = Math.abs(touchY - startY)
                    fromUserFlip = distance > ViewConfiguration.get(context).scaledTouchSlop
                }
                if (fromUserFlip) {
                    scroll(deltaY)
                }
            }
            event.action == MotionEvent.ACTION_CANCEL -> try {
                fromUserFlip = false
                velocityTracker!!.recycle()
                velocityTracker = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            event.action == MotionEvent.ACTION_UP -> {
                isRunning = false
                fromUserFlip = false
                // startAnim runs before the tracker is recycled, so the gesture's velocity is
                // still readable.
                startAnim()
                velocityTracker!!.recycle()
                velocityTracker = null
            }
        }
        return true
    }


    /**
     * Without a tracker the pages move one content height: up when touchX is right of centre, down
     * otherwise. With edges 100 and 1100 on a 1080-wide screen, x 800 scrolls by -1000. With a
     * tracker, a fling starts from touchY with no y bounds.
     */
    @Synchronized
    override fun startAnim(duration: Int) {
        if (velocityTracker == null) {
            if (touchX > screenWidth / 2) {
                mScroller!!.startScroll(
                    touchX.toInt(), touchY.toInt(), 0, -(DisPlayParams.contentBottomEdge -
                        DisPlayParams.contentTopEdge), duration)
            } else {
                mScroller!!.startScroll(
                    touchX.toInt(), touchY.toInt(), 0, DisPlayParams.contentBottomEdge - DisPlayParams.contentTopEdge, duration)
            }

        } else {
            mScroller!!.fling(0, touchY.toInt(), 0, velocityTracker!!.yVelocity.toInt(), 0, 0,
                -Integer.MAX_VALUE, Integer.MAX_VALUE)
        }
        isRunning = true
        super.startAnim(duration)
    }

    /**
     * A finished scroller leaves isRunning unchanged.
     */
    override fun abortAnim() {
        if (!mScroller!!.isFinished) {
            mScroller!!.abortAnimation()
            isRunning = false
        }
    }

    /**
     * Only the references swap; the views and their offsets stay put.
     */
    override fun changePage() {
        val temp = next
        next = current
        current = temp
    }

    /**
     * Checking after every frame reports page changes during drags and flings, not only when they
     * stop.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        onAnimationEnd(nextPage)
    }

    /**
     * Reports when the chapter index differs, or the chapter matches and the position differs:
     * last chapter 3 position 5, now chapter 3 position 6, takes the second branch.
     */
    private val onAnimationEnd: (TextPageView) -> Unit = { animPage ->
        val pos = animPage.txtPage
        val lastPage = lastTxtPage
        if (pos?.chapterIndex != lastPage?.chapterIndex) {
            lastTxtPage = pos.copy()
            listener.onShowPage(pos)
        } else if (pos?.position != lastPage?.position) {
            lastTxtPage = pos.copy()
            listener.onShowPage(pos)
        }
    }

    /**
     * Flings and programmed flips reuse the drag paging logic through scroll.
     */
    override fun scrollAnim() {
        if (mScroller!!.computeScrollOffset()) {
            val x = mScroller!!.currX
            val y = mScroller!!.currY
            setTouchPoint(x.toFloat(), y.toFloat())
            scroll(touchY - lastY)
            // Running ends once both final coordinates are reached; this last step still
            // invalidates.
            if (mScroller!!.finalX == x && mScroller!!.finalY == y) {
                isRunning = false
            }
            invalidate()//刷新
        }
    }

    /**
     * Added last, the background view draws above the two moving pages.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addView(nextPage, screenWidth, screenHeight)
        addView(currentPage, screenWidth, screenHeight)
        addView(backgroundPage, screenWidth, screenHeight)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isFirstLayout = true
        recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // saveLayout records the new layout top and content edges, then reapplies each stored
        // offset, so a layout pass does not undo scrolling.
        getOffsetHelper(nextPage).saveLayout()
        getOffsetHelper(currentPage).saveLayout()



        // 第一次放行，需要手动计算出currentPage的位置
        if (isFirstLayout) {
            isFirstLayout = false
            getOffsetHelper(currentPage).resetOffset() // 复位，还原原始位置
            val top1 = getOffsetHelper(nextPage).offset
            // h is minus one content height when next sits at or below its layout top, placing
            // current a page above it, and plus one otherwise. With edges 100 and 1100 and next at
            // 0, current gets -1000.
            val h = if (top1 >= 0) {
                getOffsetHelper(nextPage).topEdge - getOffsetHelper(nextPage).bottomEdge
            } else {
                getOffsetHelper(nextPage).bottomEdge - getOffsetHelper(nextPage).topEdge
            }
            getOffsetHelper(currentPage).offsetBy(h + getOffsetHelper(nextPage).offset)
        }

    }

    /**
     * One helper per view, cached in its tag under the QMUI offset-helper id, so offsets survive
     * slot swaps.
     */
    private fun getOffsetHelper(view: TextPageView): ViewOffsetHelper {
        var offsetHelper = view.getTag(R.id.view_offset_helper) as? ViewOffsetHelper
        if (offsetHelper == null) {
            offsetHelper = ViewOffsetHelper(view)
            view.setTag(R.id.view_offset_helper, offsetHelper)
        }
        return offsetHelper
    }

    /**
     *  滚动
     */
    private fun scroll(dy: Float): Boolean {
        // A zero step leaves direction untouched, so a pause cannot swap the slots.
        if (dy == 0f) {
            return false
        }
        if (dy < 0f) {
            direction = Direction.NEXT
        } else {
            direction = Direction.PRE
        }

        if (direction == Direction.NEXT) {
            // When next would pass above its layout top, the listener must have a following page;
            // then current moves by dy and next is placed one content height below it, otherwise
            // nothing moves. Height 1000, current -1000, next 0, dy -20: current becomes -1020,
            // next -20.
            if (getOffsetHelper(nextPage).offset + dy < 0) { // 内容从下往上滑动
                LogUtils.loge("内容从下往上滑动，当前页面 ${nextPage.txtPage}")
                if (listener.hasNext(true, nextPage.txtPage)) { // 下一页有内容
                    LogUtils.loge("下一页： ${nextPage.txtPage}")
                    getOffsetHelper(currentPage).offsetByFloat(dy)
                    val viewOffsetHelper = getOffsetHelper(nextPage)
                    viewOffsetHelper.setOffset(getOffsetHelper(currentPage).offset
                        + viewOffsetHelper.bottomEdge
                        - viewOffsetHelper.topEdge)
                }
            } else {
                getOffsetHelper(currentPage).offsetByFloat(dy)
                getOffsetHelper(nextPage).offsetByFloat(dy)
            }
        } else {
            // Mirror case: next would pass below its layout top, so a previous page is needed and
            // next goes one content height above current.
            if (getOffsetHelper(nextPage).offset + dy > 0) {// 内容从上往下滑动
                LogUtils.loge("内容从上往下滑动，当前页面 ${nextPage.txtPage}")
                if (listener.hasPrev(true, nextPage.txtPage)) { // 上一页有内容
                    LogUtils.loge("上一页： ${nextPage.txtPage}")
                    getOffsetHelper(currentPage).offsetByFloat(dy)
                    val viewOffsetHelper = getOffsetHelper(nextPage)
                    viewOffsetHelper.setOffset(getOffsetHelper(currentPage).offset
                        + viewOffsetHelper.topEdge
                        - viewOffsetHelper.bottomEdge)
                }
            } else {
                getOffsetHelper(currentPage).offsetByFloat(dy)
                getOffsetHelper(nextPage).offsetByFloat(dy)
            }
        }

        // Always false; both callers ignore it.
        return false
    }

    /**
     * Next's offset becomes zero and current's drops by next's old offset, keeping the difference
     * between the two.
     */
    fun reset() {
        LogUtils.loge("next offsetTop :" + getOffsetHelper(nextPage).offset
            + "  current offsetTop :" + getOffsetHelper(currentPage).offset)
        val offsetTop = getOffsetHelper(nextPage).offset
        getOffsetHelper(nextPage).resetOffset()
        getOffsetHelper(currentPage).offsetBy(-offsetTop)
    }

    /**
     * The views are removed, so they must be added again before drawing.
     */
    override fun recycle() {
        super.recycle()
        backgroundPage.recycle()
        nextPage.recycle()
        currentPage.recycle()
        removeView(backgroundPage)
        removeView(nextPage)
        removeView(currentPage)
    }

    /**
     * Holds a view's wanted vertical shift apart from its layout top and applies it with
     * offsetTopAndBottom, so scrolling needs no relayout.
     */
    private class ViewOffsetHelper constructor(view: TextPageView) {
        /**
         * 控件
         */
        val view: TextPageView
        /**
         * 控件初始位置（view的顶部边）
         */
        internal var viewTop: Int = 0
        /**
         * 内容区域的底部边
         */
        internal var contentBottomEdge: Int = 0
        /**
         * 内容区域的顶部边
         */
        internal var contentTopEdge: Int = 0
        /**
         * 控件位移
         */
        internal var offset: Int = 0

        /**
         * 底部边界
         */
        val bottomEdge: Int
            get() = contentBottomEdge

        /**
         * Both edges come from DisPlayParams at the last saveLayout; their difference is the page
         * step.
         */
        val topEdge: Int
            get() = contentTopEdge

        init {
            this.view = view
        }

        fun saveLayout() {
            viewTop = view.top
            val viewBottom = view.bottom
            contentTopEdge = DisPlayParams.contentTopEdge
            contentBottomEdge = DisPlayParams.contentBottomEdge
            applyOffset()
        }

        fun resetOffset() {
            ViewCompat.offsetTopAndBottom(view, viewTop - offset)
            offset = 0
        }

        /**
         * Moves only by the gap between the wanted offset and the current shift: offset -20 with
         * view.top equal to viewTop moves up 20, and a second call moves nothing.
         */
        private fun applyOffset() {
            val offsetTopDiff = offset - (view.top - viewTop)
            ViewCompat.offsetTopAndBottom(view, offsetTopDiff)
        }

        /**
         * 设置新的位移
         */
        fun setOffset(offset: Int): Boolean {
            // True only when the offset changed; an equal value skips the move.
            if (this.offset != offset) {
                this.offset = offset
                applyOffset()
                return true
            }
            return false
        }

        /**
         * 相对位移
         */
        fun offsetBy(delta: Int): Boolean {
            return setOffset(this.offset + delta)
        }

        /**
         * Truncates toward zero: -2.9 moves by -2, and steps between -1 and 1 move nothing.
         */
        fun offsetByFloat(delta: Float) = offsetBy(delta.toInt())
    }

}
