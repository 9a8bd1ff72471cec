package com.jaltevan.orangecat.richeditor.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.jaltevan.orangecat.richeditor.callback.OnImageClickListener;
import com.jaltevan.orangecat.richeditor.model.BlockImageSpanVm;
import com.jaltevan.orangecat.richeditor.model.MyImageVm;

/**
 * The picture of an image block in RichEditText. It stands over the block's placeholder text,
 * draws its drawable (a grey box until the picture has loaded) with a delete mark in the top right
 * corner, and hands taps on it to its OnImageClickListener. Ordered by input position.
 */
public class BlockImageSpan extends ImageSpan implements Comparable<BlockImageSpan> {
    private BlockImageSpanVm blockImageSpanVm;
    private OnImageClickListener onClickListener;
    private Drawable drawable;
    private final float density;

    public BlockImageSpan(Context context, Drawable drawable, BlockImageSpanVm blockImageSpanVm) {
        super(drawable, ALIGN_BOTTOM);
        this.drawable = drawable;
        this.density = context.getResources().getDisplayMetrics().density;
        initData(blockImageSpanVm);
    }

    public void initData(BlockImageSpanVm blockImageSpanVm) {
        this.blockImageSpanVm = blockImageSpanVm;
    }

    public BlockImageSpanVm getBlockImageSpanVm() {
        return blockImageSpanVm;
    }

    /**
     * The picture this block shows, or null when its span object is of another kind.
     */
    public MyImageVm getMyImageVm() {
        Object spanObject = blockImageSpanVm != null ? blockImageSpanVm.getSpanObject() : null;
        return spanObject instanceof MyImageVm ? (MyImageVm) spanObject : null;
    }

    public void setOnClickListener(OnImageClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Side of the square in the top right corner that deletes the picture, in pixels.
     */
    public int getDeleteMarkSize() {
        return (int) (24 * density);
    }

    public void performClick() {
        if (onClickListener != null) {
            onClickListener.onClick(getMyImageVm());
        }
    }

    public void performDelete() {
        if (onClickListener != null) {
            MyImageVm myImageVm = getMyImageVm();
            onClickListener.onDelClick(myImageVm != null ? myImageVm.getPath() : null, myImageVm != null ? myImageVm.getInputPos() : 0);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = drawable.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Rect rect = drawable.getBounds();
        canvas.save();
        canvas.translate(x, bottom - rect.bottom);
        drawable.draw(canvas);
        // The delete mark: a dark disc with a white cross.
        int size = getDeleteMarkSize();
        float cx = rect.right - size / 2f;
        float cy = size / 2f;
        Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(0xCC333333);
        canvas.drawCircle(cx, cy, size / 2f - density, markPaint);
        markPaint.setColor(0xFFFFFFFF);
        markPaint.setStrokeWidth(2 * density);
        float arm = size / 5f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, markPaint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, markPaint);
        canvas.restore();
    }

    @Override
    public int compareTo(BlockImageSpan other) {
        if (blockImageSpanVm == null || other.blockImageSpanVm == null) {
            return blockImageSpanVm == null ? (other.blockImageSpanVm == null ? 0 : -1) : 1;
        }
        return blockImageSpanVm.compareTo(other.blockImageSpanVm);
    }
}
