/*
 * Handles horizontal page turning for a view holding two page views as children, leaving each
 * frame's drawing to subclasses. Touch events set the start and touch points, choose a direction,
 * ask the listener whether such a page exists and track whether the finger reversed. Releasing the
 * finger starts the scroller, and scrollAnim feeds its position back as the touch point until the
 * end. onDraw lets drawMove paint while running, then drawStatic picks the visible page, which is
 * reported to the listener. A cancelled turn is undone by swapping the views back at the next
 * press.
 */
package com.renmelio.ksgb.fastread.doudou.ui.readercore.animation

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation
import com.jaltevan.orangecat.ui.readercore.page.TextPageView

abstract class HorizonPageAnim(w: Int, h: Int, marginWidth: Int, marginHeight: Int, context: Context, listener: PageAnimation.OnPageChangeListener) : PageAnimation(w, h, marginWidth, marginHeight, context, listener) {
    protected var curTextPage: TextPageView = TextPageView.create(context)
    protected var nextTextPage: TextPageView = TextPageView.create(context)

    /**
     * isMoving turns true once a drag passes twice the touch slop. noNext marks a drag whose
     * direction has no page, and it blocks the animation on release.
     */
    private var isMoving = false
    private var isNext = false
    protected var isCancel = false
    private var noNext = false

    /**
     * Last drag position, where both zero means no direction has been chosen yet in this gesture.
     */
    private var moveLastX = 0
    private var moveLastY = 0


    constructor(w: Int, h: Int, view: Context, listener: PageAnimation.OnPageChangeListener) : this(w, h, 0, 0, view, listener)

    override val currentPage: TextPageView
        get() = curTextPage

    override val nextPage: TextPageView
        get() = nextTextPage

    /**
     * The background is the same view as the next page.
     */
    override val backgroundPage: TextPageView
        get() = nextTextPage

    override fun onDraw(canvas: Canvas) {
        if (!isRunning) {
            drawStatic()
            direction = Direction.NONE
            // The next page is checked first, so if both were visible the listener hears of the
            // next one.
            if (nextTextPage.visibility == VISIBLE) {
                listener.onShowPage(nextTextPage.txtPage)
            } else if (curTextPage.visibility == VISIBLE) {
                listener.onShowPage(curTextPage.txtPage)
            }
        } else {
            // Both views are hidden while animating, because drawMove paints them onto the canvas
            // itself.
            curTextPage.visibility = INVISIBLE
            nextTextPage.visibility = INVISIBLE
            drawMove(canvas)
        }
    }

    override fun scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            val x = mScroller.currX
            val y = mScroller.currY

            setTouchPoint(x.toFloat(), y.toFloat())

            // Once the scroller reaches its final position the animation ends, and the following
            // onDraw takes the static branch.
            if (mScroller.finalX == x && mScroller.finalY == y) {
                isRunning = false
            }
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addView(curTextPage, screenWidth, screenHeight)
        addView(nextTextPage, screenWidth, screenHeight)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.recycle()
    }

    open fun onAnimReset() {

    }

    /**
     * 绘制静态图
     */
    abstract fun drawStatic()

    /**
     * 绘制动态图
     * @param canvas
     */
    abstract fun drawMove(canvas: Canvas)


    override fun handleTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        setTouchPoint(x.toFloat(), y.toFloat())

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //初始化数据
                this.moveLastY = 0
                moveLastX = this.moveLastY
                noNext = false
                isMoving = false
                isNext = false
                isRunning = false
                //上次翻页被取消时，先把页面换回来
                if (this.isCancel) {
                    this@HorizonPageAnim.changePage()
                    isCancel = false
                }
                setStartPoint(x.toFloat(), y.toFloat())
                //停止滚动动画
                abortAnim()
            }

            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (!isMoving) {
                    //是否避免手抖动
                    this@HorizonPageAnim.isMoving = Math.abs(startX - x) > slop * 2

                }

                if (this.isMoving) {
                    //判断翻页的方向
                    if (moveLastX == 0 && moveLastY == 0) {
                        // Dragging right means the previous page and left means the next. Without
                        // such a page, the drag is marked noNext and returns early.
                        if (x - startX > 0) {
                            this.isNext = false
                            val hasPrev = listener.hasPrev(true)
                            direction = Direction.PRE
                            if (!hasPrev) {
                                // 无上一页了
                                noNext = true
                                return true
                            }
                        } else {
                            this.isNext = true
                            val hasNext = listener.hasNext(true)
                            direction = Direction.NEXT
                            if (!hasNext) {
                                // 无下一页了
                                noNext = true
                                return true
                            }
                        }
                    } else {
                        // Once the direction is fixed, each move is compared with the previous x.
                        // For a NEXT turn, a step right sets cancel and a step left clears it, so
                        // only the last movement counts.
                        if (this.isNext) {
                            isCancel = x - moveLastX > 0
                        } else {
                            isCancel = x - moveLastX < 0
                        }
                    }
                    moveLastX = x
                    moveLastY = y

                    isRunning = true
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!isMoving) {
                    // A tap without a drag turns forward on the right half of the screen and back
                    // on the left half.
                    isNext = x >= screenWidth / 2

                    if (this.isNext) {
                        val hasNext = listener.hasNext(true)
                        direction = Direction.NEXT
                        if (!hasNext) {
                            return true
                        }
                    } else {
                        val hasPrev = listener.hasPrev(true)
                        direction = Direction.PRE
                        if (!hasPrev) {
                            return true
                        }
                    }
                }
                // The animation still runs after a cancel; CoverPageAnim's startAnim then scrolls
                // the page back to its start.
                if (isCancel) {
                    listener.pageCancel(true)
                }

                if (!noNext) {
                    //开启翻页效果
                    startAnim()
                }
            }
        }
        return true
    }

    /**
     * Jumping the touch point to the scroller's final position makes the next frame show where the
     * interrupted animation would have ended.
     */
    override fun abortAnim() {
        if (!mScroller.isFinished) {
            mScroller.abortAnimation()
            isRunning = false
            setTouchPoint(mScroller.finalX.toFloat(), mScroller.finalY.toFloat())
            invalidate()
        }
    }

    /**
     * Only the references are exchanged, and both views stay attached.
     */
    override fun changePage() {
        val temp: TextPageView = curTextPage
        curTextPage = nextTextPage
        nextTextPage = temp
    }

    /**
     * Frees page content and detaches both views; onDetachedFromWindow calls this.
     */
    override fun recycle() {
        super.recycle()
        curTextPage.recycle()
        nextTextPage.recycle()
        this.removeView(curTextPage)
        this.removeView(nextTextPage)
    }

    /**
     * Clearing isCancel here means that if this runs before handleTouchEvent for the same press,
     * that method does not swap the views a second time.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 按下时若上次翻页被取消，先把页面换回来
        if (ev != null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (isCancel) {
                    this@HorizonPageAnim.changePage()
                    this@HorizonPageAnim.isCancel = false
                    this@HorizonPageAnim.invalidate()
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
