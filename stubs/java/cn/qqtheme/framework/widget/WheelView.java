// Stand-in for AndroidPicker's WheelView: a column of text items that a vertical drag (or the
// D-pad) turns one row at a time; the centre row is the selection. a(items, index) sets the items
// and the selected index; the listener (e_2, the short name the app uses) hears each new selection
// when the drag ends.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    public interface e_2 {
        void onSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private int selectedAtDown;
    private e_2 listener;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF333333;
    private int dividerColor = 0xFFDDDDDD;
    private float dividerRatio = 1f;
    private boolean cycle;
    private int rowPadding;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        rowPadding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setFocusable(true);
    }

    /** Look of the wheel, set by the picker that creates it. */
    public void setStyle(float textSizePx, int textColor, int selectedTextColor, int dividerColor,
                         float dividerRatio, boolean cycle, int rowPaddingPx) {
        paint.setTextSize(textSizePx);
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.dividerColor = dividerColor;
        this.dividerRatio = dividerRatio;
        this.cycle = cycle;
        this.rowPadding = rowPaddingPx;
        requestLayout();
        invalidate();
    }

    public void a(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        selected = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectListener(e_2 listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() + 2 * rowPadding;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int w = resolveSize((int) Math.ceil(widest) + 2 * rowPadding, widthSpec);
        int h = resolveSize((int) Math.ceil(rowHeight() * VISIBLE_ROWS), heightSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        float textShift = -(paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (cycle) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centreY + i * row + dragOffset;
            paint.setColor(Math.abs(y - centreY) < row / 2 ? selectedTextColor : textColor);
            canvas.drawText(items.get(index), getWidth() / 2f, y + textShift, paint);
        }
        paint.setColor(dividerColor);
        float half = getWidth() * dividerRatio / 2;
        float left = getWidth() / 2f - half;
        float right = getWidth() / 2f + half;
        canvas.drawLine(left, centreY - row / 2, right, centreY - row / 2, paint);
        canvas.drawLine(left, centreY + row / 2, right, centreY + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                selectedAtDown = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                while (dragOffset > row / 2 && step(-1)) {
                    dragOffset -= row;
                }
                while (dragOffset < -row / 2 && step(1)) {
                    dragOffset += row;
                }
                invalidate();
                return true;
            // In this stub, releasing the finger snaps to the current row at once, with no fling
            // or settling scroll, unlike AndroidPicker's WheelView, which keeps turning after a
            // fast drag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                if (selected != selectedAtDown) {
                    notifySelected();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && !items.isEmpty()) {
            if (step(keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1)) {
                invalidate();
                notifySelected();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Moves the selection one row; false (and the drag stops) at an end of a non-cycling wheel. */
    private boolean step(int delta) {
        int next = selected + delta;
        if (cycle) {
            next = ((next % items.size()) + items.size()) % items.size();
        } else if (next < 0 || next >= items.size()) {
            dragOffset = 0;
            return false;
        }
        selected = next;
        return true;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelected(selected);
        }
    }
}
