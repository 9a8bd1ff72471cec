/*
 * A text view that takes its face and boldness from XML attributes: each constructor reads a mode
 * and a bold flag, keeps a copy of the paint, then applies the face.
 */
package com.jaltevan.orangecat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;

public class CustomerTextView extends AppCompatTextView {
    public boolean mTextBold;
    public int mTextMode;
    public TextPaint mTextPaint;

    public CustomerTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read first because setTypeface reads both mTextMode and mTextBold.
     */
    private void init(Context context, AttributeSet attrs) {
        myAttr(context, attrs);
        setTypeface(this.mTextMode);
    }

    private void myAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.getApplicationContext().obtainStyledAttributes(attrs, R.styleable.CustomerTextView);
        // Indexes are positions in the CustomerTextView styleable array; an unset mode defaults to
        // 1, so SimSun is the default face.
        this.mTextMode = array.getInt(1, 1);
        this.mTextBold = array.getBoolean(0, false);
        array.recycle();
        this.mTextPaint = new TextPaint();
        // Copied before the face is applied, so it keeps the paint's settings from construction
        // time.
        this.mTextPaint.set(getPaint());
    }

    // Mode 1 uses the app's SimSun face; any other mode falls back to the default face.
    public void setTypeface(int customTypeface) {
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; for example, mode 2 with the bold
        // flag gives the default face in bold.
        setTypeface(customTypeface == 1 ? ApplicationContext.simsunFace : null, this.mTextBold ? 1 : 0);
    }
}
