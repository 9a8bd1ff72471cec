/*
 * Custom frame that inflates the reader's error panels into itself and switches between them by
 * error code. Every constructor runs init, which inflates the layout and caches its child views in
 * public fields. refreshByErrorCode then shows this frame, chooses which panel and button are
 * visible, and installs touch and click listeners that forward user actions to the ReadErrCallback
 * given to setCallback. The callback can be set or replaced at any time, because each listener
 * reads mCallback only when its event arrives.
 */
package com.jaltevan.orangecat.ui.readercore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.utils.ViewGoneAndShowUtils;
import com.jaltevan.orangecat.view.SuperTextView;

/**
 * 阅读器一些错误处理自定义布局
 */
public class BookReadErrorLayout extends FrameLayout implements View.OnClickListener {
    public TextView error_dataLoadError;//显示缓存章节和在线数据加载错误
    public LinearLayout linearLayout_offline; //下架"只有查看的目录"布局
    public LinearLayout LinearLayout_chapterErrorNet;//无网络
    public LinearLayout linearLayout_chapterDataLoadError;//章节数据加载错误
    public SuperTextView textView_refreshData;//刷新章节目录
    public TextView textView_toSettingNet;//去设置网络
    public View imageView_Back;


    public BookReadErrorLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BookReadErrorLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookReadErrorLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Passing this as root attaches the inflated layout to this frame and returns the frame
        // itself, so the lookups below search this frame's children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.readercore_layout_book_error_handle_item, this);
        error_dataLoadError = (TextView) rootView.findViewById(R.id.error_dataLoadError);
        linearLayout_offline = (LinearLayout) rootView.findViewById(R.id.linearLayout_offline);
        LinearLayout_chapterErrorNet = (LinearLayout) rootView.findViewById(R.id.LinearLayout_chapterErrorNet);
        linearLayout_chapterDataLoadError = (LinearLayout) rootView.findViewById(R.id.linearLayout_chapterDataLoadError);
        textView_toSettingNet = (TextView) rootView.findViewById(R.id.textView_toSettingNet);
        textView_refreshData = (SuperTextView) rootView.findViewById(R.id.textView_refreshData);
        imageView_Back = rootView.findViewById(R.id.imageView_Back);
        // The frame draws nothing of its own; only its children are drawn.
        setWillNotDraw(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void refreshByErrorCode(int errType, String errMsg) {
        // Shows the frame and the refresh button first, so a previous call that hid either of them
        // does not carry over.
        ViewGoneAndShowUtils.getInstance().visible(BookReadErrorLayout.this);
        ViewGoneAndShowUtils.getInstance().visible(textView_refreshData);
        // Codes -1 and -2 each show one panel and a toast; 11 shows the data-load panel with
        // errMsg and no toast; any other code shows the data-load panel with a toast and leaves
        // its text as it was, so errMsg is used only for 11.
        if (errType == -1) { //下架
            ViewGoneAndShowUtils.getInstance().visible(linearLayout_offline);
            ViewGoneAndShowUtils.getInstance().gone(LinearLayout_chapterErrorNet);
            ViewGoneAndShowUtils.getInstance().gone(linearLayout_chapterDataLoadError);
            Toast.makeText(getContext(), "书籍已下架", Toast.LENGTH_SHORT).show();
        } else if (errType == -2) { //网络
            ViewGoneAndShowUtils.getInstance().gone(linearLayout_offline);
            ViewGoneAndShowUtils.getInstance().visible(LinearLayout_chapterErrorNet);
            ViewGoneAndShowUtils.getInstance().gone(linearLayout_chapterDataLoadError);
            Toast.makeText(getContext(), "无网络", Toast.LENGTH_SHORT).show();
        } else if (errType == 11) {
            //缓存错误
            ViewGoneAndShowUtils.getInstance().gone(linearLayout_offline);
            ViewGoneAndShowUtils.getInstance().gone(LinearLayout_chapterErrorNet);
            // Only this branch hides textView_refreshData; every call shows it again first.
            ViewGoneAndShowUtils.getInstance().gone(textView_refreshData);
            ViewGoneAndShowUtils.getInstance().visible(linearLayout_chapterDataLoadError);
            error_dataLoadError.setText(errMsg); //显示缓存章节错误
        } else {
            ViewGoneAndShowUtils.getInstance().gone(linearLayout_offline);
            ViewGoneAndShowUtils.getInstance().gone(LinearLayout_chapterErrorNet);
            ViewGoneAndShowUtils.getInstance().visible(linearLayout_chapterDataLoadError);
            Toast.makeText(getContext(), "无网络", Toast.LENGTH_SHORT).show();
        }

        // Returning true consumes every touch on the panels, so none passes through to views
        // behind them; only lifting the finger (ACTION_UP) calls onTouch.
        OnTouchListener onTouchListener = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mCallback != null) {
                    mCallback.onTouch();
                }
            }
            return true;
        };

        // The listeners are created anew on each call and replace the ones set by the previous
        // call.
        linearLayout_offline.setOnTouchListener(onTouchListener); //在线下架
        LinearLayout_chapterErrorNet.setOnTouchListener(onTouchListener);//章节看错误
        linearLayout_chapterDataLoadError.setOnTouchListener(onTouchListener); //章节看错误

        // Each button reports the click to Tracker first, then forwards it only if a callback is
        // set.
        textView_refreshData.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (mCallback != null) {
                mCallback.refreshData();
            }
        });

        textView_toSettingNet.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (mCallback != null) {
                mCallback.toNetSetting();
            }
        });

        imageView_Back.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (mCallback != null) {
                mCallback.onQuict();
            }
        });
    }

    /**
     * Null until setCallback is called; every listener checks it before use.
     */
    public ReadErrCallback mCallback;

    public void setCallback(ReadErrCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to Tracker; no other action follows.
        Tracker.onClick(v);
    }

    /**
     * Receives the panels' user actions: the back view maps to onQuict, the refresh button to
     * refreshData, a tap on any panel to onTouch, and the network-settings text to toNetSetting.
     */
    public interface ReadErrCallback {
        void onQuict();

        void refreshData();

        void onTouch();

        void toNetSetting();
    }
}
