package com.renmelio.books.fastread.doudou.module.reader.animation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.renmelio.ksgb.fastread.doudou.ui.readercore.animation.HorizonPageAnim
import com.jaltevan.orangecat.ui.readercore.animation.PageAnimation
import kotlin.math.abs
import kotlin.math.hypot

/**
 * 仿真翻页
 *
 * The page is folded along the perpendicular bisector of its corner and the touch point. The part
 * on the far side of the fold shows the page beneath, the folded part is drawn mirrored over the
 * page as its back (tinted with the page colour), and a shadow runs along the fold. A previous-page
 * turn is the same fold played backwards: the incoming page is the folded one.
 */
@SuppressLint("ViewConstructor")
class SimulationPageAnim(w: Int, h: Int, view: Context?, listener: PageAnimation.OnPageChangeListener?) : HorizonPageAnim(w, h, view!!, listener!!) {

    // 折角：右下角，从上部三分之一开始拖动时为右上角
    private var cornerY = viewHeight.toFloat()

    private val topPath = Path()
    private val foldPath = Path()
    private val flapPath = Path()
    private val reflect = Matrix()
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 页面矩形的四个角
    private val pageCorners = arrayOf(
        PointF(0f, 0f),
        PointF(viewWidth.toFloat(), 0f),
        PointF(viewWidth.toFloat(), viewHeight.toFloat()),
        PointF(0f, viewHeight.toFloat())
    )

    override fun setStartPoint(x: Float, y: Float) {
        super.setStartPoint(x, y)
        cornerY = if (y < viewHeight / 3f) 0f else viewHeight.toFloat()
    }

    /**
     * A cancelled turn leaves the current page showing, and a finished one shows the next.
     */
    override fun drawStatic() {
        if (isCancel) {
            curTextPage.visibility = View.VISIBLE
            nextTextPage.visibility = View.INVISIBLE
        } else {
            curTextPage.visibility = View.INVISIBLE
            nextTextPage.visibility = View.VISIBLE
        }
    }

    override fun drawMove(canvas: Canvas) {
        // NEXT folds the current page away from over the next one. PRE unfolds the previous page
        // (held in nextTextPage) over the current one, with the finger mapped so that the left
        // edge means "fully folded" and the right edge "flat".
        val top = if (direction == PageAnimation.Direction.NEXT) curTextPage else nextTextPage
        val under = if (direction == PageAnimation.Direction.NEXT) nextTextPage else curTextPage
        val foldX = if (direction == PageAnimation.Direction.NEXT) touchX else 2 * touchX - viewWidth
        drawFold(canvas, top, under, foldX, touchY)
    }

    private fun drawFold(canvas: Canvas, top: View, under: View, x: Float, y: Float) {
        val cornerX = viewWidth.toFloat()
        // The fold stays attached to the spine: the touch point is kept within a page width of
        // the spine corner.
        var tx = x
        var ty = y
        val spineDistance = hypot(tx, ty - cornerY)
        if (spineDistance > viewWidth) {
            tx = tx * viewWidth / spineDistance
            ty = cornerY + (ty - cornerY) * viewWidth / spineDistance
        }
        val dx = tx - cornerX
        val dy = ty - cornerY
        val length = hypot(dx, dy)
        if (length < 1f) {
            top.draw(canvas)
            return
        }
        // Unit normal of the fold line, pointing from the corner towards the touch point, and the
        // fold line's midpoint.
        val nx = dx / length
        val ny = dy / length
        val mx = (cornerX + tx) / 2
        val my = (cornerY + ty) / 2

        // Page side kept flat (away from the corner) and folded side.
        clipPolygon(topPath, mx, my, nx, ny, true)
        clipPolygon(foldPath, mx, my, nx, ny, false)

        // Mirror across the fold line.
        val d = mx * nx + my * ny
        reflect.setValues(
            floatArrayOf(
                1 - 2 * nx * nx, -2 * nx * ny, 2 * d * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, 2 * d * ny,
                0f, 0f, 1f
            )
        )
        foldPath.transform(reflect, flapPath)

        // 1. the page beneath
        under.draw(canvas)

        // 2. shadow on the page beneath, along the fold
        shadowPaint.shader = LinearGradient(
            mx, my, mx - nx * SHADOW_WIDTH, my - ny * SHADOW_WIDTH,
            0x55000000, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        canvas.drawPath(foldPath, shadowPaint)

        // 3. the flat part of the top page
        canvas.save()
        canvas.clipPath(topPath)
        top.draw(canvas)
        canvas.restore()

        // 4. the back of the folded part: the page mirrored, tinted with its own colour
        canvas.save()
        canvas.clipPath(flapPath)
        canvas.concat(reflect)
        top.draw(canvas)
        canvas.restore()
        val pageColor = (top.background as? ColorDrawable)?.color ?: Color.WHITE
        backPaint.color = pageColor and 0x00FFFFFF or (0xCC shl 24)
        canvas.drawPath(flapPath, backPaint)
    }

    /**
     * The page rectangle cut by the fold line through (mx, my) with normal (nx, ny): the side
     * away from the corner when keepFar is true, otherwise the corner's side.
     */
    private fun clipPolygon(path: Path, mx: Float, my: Float, nx: Float, ny: Float, keepFar: Boolean) {
        path.rewind()
        var first = true
        for (i in pageCorners.indices) {
            val a = pageCorners[i]
            val b = pageCorners[(i + 1) % pageCorners.size]
            val da = side(a, mx, my, nx, ny, keepFar)
            val db = side(b, mx, my, nx, ny, keepFar)
            if (da >= 0) {
                if (first) path.moveTo(a.x, a.y) else path.lineTo(a.x, a.y)
                first = false
            }
            if ((da >= 0) != (db >= 0) && abs(da - db) > 0f) {
                val t = da / (da - db)
                val px = a.x + (b.x - a.x) * t
                val py = a.y + (b.y - a.y) * t
                if (first) path.moveTo(px, py) else path.lineTo(px, py)
                first = false
            }
        }
        path.close()
    }

    private fun side(p: PointF, mx: Float, my: Float, nx: Float, ny: Float, keepFar: Boolean): Float {
        val d = (p.x - mx) * nx + (p.y - my) * ny
        return if (keepFar) d else -d
    }

    override fun startAnim(duration: Int) {
        super.startAnim(duration)
        // Ends with the page folded right off (touch a page width left of the spine) or lying
        // flat again (touch on the corner).
        val dx: Int = when (direction) {
            PageAnimation.Direction.NEXT -> {
                if (isCancel) (viewWidth - touchX).toInt() else -(touchX + viewWidth).toInt()
            }
            else -> {
                if (isCancel) -touchX.toInt() else (viewWidth - touchX).toInt()
            }
        }
        val dy = (cornerY - touchY).toInt()
        // Time scales with the distance left: 400 ms over a whole width.
        val du = duration * abs(dx) / viewWidth
        mScroller.startScroll(touchX.toInt(), touchY.toInt(), dx, dy, du)
    }

    companion object {
        private const val SHADOW_WIDTH = 40f
    }
}
