/*
 * Lets the user pick a rectangle of a bitmap and cut it out at the bitmap's own resolution.
 * resetCropRect fits the bitmap into the view and builds the bitmap-to-view matrix and the centred
 * crop rectangle; it runs again whenever the bitmap, the aspect ratio or the view size changes. On
 * each touch, hitTest picks a drag mode on ACTION_DOWN, then move or resize edit mCropRect on
 * ACTION_MOVE, always clamped to mImageRect. onDraw and getCroppedImage both read mImageRect and
 * mCropRect, so the picture shown and the picture returned match.
 */
package com.jaltevan.orangecat.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop rectangle over it. Dragging inside the
 * rectangle moves it; dragging near a corner resizes it (keeping the aspect ratio when one is
 * set). The rectangle always stays inside the picture.
 */
public class CropImageView extends View {

    /**
     * When the rule-of-thirds lines are drawn inside the crop rectangle.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * Drag modes held in mDragMode: set by hitTest on ACTION_DOWN and reset to NONE on ACTION_UP
     * or ACTION_CANCEL.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    /**
     * Writing these public fields directly skips the crop reset and redraw that setImageBitmap,
     * setGuidelines and setAspectRatio perform.
     */
    public Bitmap mBitmap;
    public Guidelines mGuidelines = Guidelines.ON_TOUCH;
    public int mAspectRatioX;
    public int mAspectRatioY;

    /**
     * Maps bitmap pixels to view coordinates (scale, then translate); resetCropRect builds it and
     * onDraw draws with it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Where the picture is drawn, in view coordinates.
     */
    private final RectF mImageRect = new RectF();
    /**
     * The crop rectangle, in view coordinates.
     */
    private final RectF mCropRect = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touch tolerance around each crop edge, in pixels (24dp scaled by density).
     */
    private final float mTouchSlop;
    /**
     * Smallest crop side that resize allows, in pixels (48dp scaled by density).
     */
    private final float mMinSize;
    private int mDragMode = NONE;
    /**
     * Previous touch position, so that move receives the change since the last event rather than
     * since ACTION_DOWN.
     */
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * density;
        mMinSize = 48 * density;
        mDimPaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidePaint.setColor(0x88FFFFFF);
        mGuidePaint.setStrokeWidth(density);
    }

    /**
     * Replaces any crop rectangle the user had with a new centred one.
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetCropRect();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    /**
     * A fixed width:height ratio for the crop rectangle; 0 for either side frees it.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        // A new ratio discards the user's current rectangle and recentres a new one.
        resetCropRect();
        invalidate();
    }

    private boolean hasAspectRatio() {
        return mAspectRatioX > 0 && mAspectRatioY > 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropRect();
    }

    /**
     * Fits the picture into the view and puts the largest crop rectangle of the ratio in its
     * middle.
     */
    private void resetCropRect() {
        // Before layout the view size is 0, so nothing is set; onSizeChanged calls this again once
        // the size is known.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 2000x1000 bitmap give scale = min(0.54, 1.92) = 0.54, so
        // the picture is 1080x540, with left 0 and top (1920 - 540) / 2 = 690.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        mImageRect.set(left, top, left + w, top + h);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(left, top);

        float cropW = w;
        float cropH = h;
        if (hasAspectRatio()) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // If the picture is wider than the ratio, height limits the crop; otherwise width
            // does. With the 1080x540 picture and 1:1, 2 > 1, so cropW = 540 and the rectangle
            // spans 270..810 x 690..1230.
            if (w / h > ratio) {
                cropW = h * ratio;
            } else {
                cropH = w / ratio;
            }
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mCropRect.set(cx - cropW / 2, cy - cropH / 2, cx + cropW / 2, cy + cropH / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        // Dim everything outside the crop rectangle.
        canvas.drawRect(0, 0, getWidth(), mCropRect.top, mDimPaint);
        canvas.drawRect(0, mCropRect.bottom, getWidth(), getHeight(), mDimPaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, getWidth(), mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect, mBorderPaint);
        // With ON_TOUCH the thirds lines appear only while a drag is in progress, because
        // mDragMode is NONE at every other time.
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mDragMode != NONE)) {
            float thirdW = mCropRect.width() / 3;
            float thirdH = mCropRect.height() / 3;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(mCropRect.left + thirdW * i, mCropRect.top, mCropRect.left + thirdW * i, mCropRect.bottom, mGuidePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + thirdH * i, mCropRect.right, mCropRect.top + thirdH * i, mGuidePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                // Returning false for a touch outside the rectangle declines the gesture, so the
                // view receives no further events for it.
                return mDragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == MOVE) {
                    // Moving uses the change since the last event; resizing uses the absolute
                    // finger position against the fixed opposite corner.
                    move(x - mLastX, y - mLastY);
                } else if (mDragMode != NONE) {
                    resize(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = NONE;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Corners are checked before the interior, so a touch inside the rectangle but within
     * mTouchSlop of a corner resizes instead of moving. A touch near only one edge and not at a
     * corner counts as MOVE when inside, otherwise NONE.
     */
    private int hitTest(float x, float y) {
        boolean left = Math.abs(x - mCropRect.left) < mTouchSlop;
        boolean right = Math.abs(x - mCropRect.right) < mTouchSlop;
        boolean top = Math.abs(y - mCropRect.top) < mTouchSlop;
        boolean bottom = Math.abs(y - mCropRect.bottom) < mTouchSlop;
        if (left && top) return LEFT_TOP;
        if (right && top) return RIGHT_TOP;
        if (left && bottom) return LEFT_BOTTOM;
        if (right && bottom) return RIGHT_BOTTOM;
        if (mCropRect.contains(x, y)) return MOVE;
        return NONE;
    }

    private void move(float dx, float dy) {
        // Clamps the shift so that no edge leaves the picture: with the crop left edge 10 px right
        // of the picture's left edge, dx = -30 becomes -10.
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(dx, mImageRect.right - mCropRect.right));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(dy, mImageRect.bottom - mCropRect.bottom));
        mCropRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to (x, y); the opposite corner stays put.
     */
    private void resize(float x, float y) {
        boolean dragLeft = mDragMode == LEFT_TOP || mDragMode == LEFT_BOTTOM;
        boolean dragTop = mDragMode == LEFT_TOP || mDragMode == RIGHT_TOP;
        // The anchor is the corner opposite the one being dragged; limitX and limitY give the room
        // from it to the picture's edge in the drag direction.
        float anchorX = dragLeft ? mCropRect.right : mCropRect.left;
        float anchorY = dragTop ? mCropRect.bottom : mCropRect.top;
        float limitX = dragLeft ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float limitY = dragTop ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        // mMinSize is applied after limitX, so when the room is below the minimum the minimum
        // prevails.
        float w = Math.max(mMinSize, Math.min(Math.abs(x - anchorX), limitX));
        float h = Math.max(mMinSize, Math.min(Math.abs(y - anchorY), limitY));
        if (hasAspectRatio()) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // Follow the larger of the two drags, within the picture.
            if (w / h > ratio) {
                h = w / ratio;
            } else {
                w = h * ratio;
            }
            // Example with ratio 1: w = 300, h = 200 gives w/h = 1.5, so h becomes 300; if limitY
            // is 250, then h = 250 and w = 250.
            if (w > limitX) {
                w = limitX;
                h = w / ratio;
            }
            if (h > limitY) {
                h = limitY;
                w = h * ratio;
            }
        } else {
            w = Math.min(w, limitX);
            h = Math.min(h, limitY);
        }
        // Dragging left or up puts the new edge on the far side of the anchor, so left/top is the
        // anchor minus the size.
        float left = dragLeft ? anchorX - w : anchorX;
        float top = dragTop ? anchorY - h : anchorY;
        mCropRect.set(left, top, left + w, top + h);
    }

    /**
     * The part of the picture inside the crop rectangle, at the picture's own resolution, or
     * null when there is no picture.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mImageRect.width() == 0) {
            return null;
        }
        // A single factor serves both axes because resetCropRect scales uniformly. Example: a 2000
        // px bitmap shown 1080 wide gives about 1.852, so a crop at 270..810 maps to left 500 and
        // width 1000.
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = Math.max(0, Math.round((mCropRect.left - mImageRect.left) * scale));
        int top = Math.max(0, Math.round((mCropRect.top - mImageRect.top) * scale));
        // The min keeps rounding from reaching past the bitmap's right or bottom edge.
        int width = Math.min(mBitmap.getWidth() - left, Math.round(mCropRect.width() * scale));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(mCropRect.height() * scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }
}
