/*
 * A FrameLayout overlay that inflates its own layout and shows one of several states (a loading
 * GIF, a load failure, a no-data message, or nothing), chosen by the int mEmptyStatus. Each state
 * setter stores its inputs in public fields and then calls _switchEmptyView, which reads those
 * fields to set visibility, text, icons and click listeners, so the fields must be filled before
 * that call. On a failure, the refresh text either re-checks the network and opens wireless
 * settings, or falls through to onClick, which calls the retry listener and switches back to
 * loading.
 */
package com.jaltevan.orangecat.commonlib.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.module_businesslayerlib.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.NetUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomEmptyView extends FrameLayout implements View.OnClickListener {

    public ImageView imageviewLoading;
    public ImageView imageviewErrorIcon;
    public TextView textViewEmptyContent;
    public RelativeLayout emptyContentLayout;
    public ImageView imageviewLeftIcon;
    public TextView textViewEmptyTitle;
    public TextView textViewRefreshText;
    public FrameLayout mEmptyLayout;

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 4;
    public static final int STATUS_LOADFAIL = 5;
    /**
     * Starts as loading, but init overwrites it with the XML status attribute, which itself
     * defaults to loading.
     */
    public int mEmptyStatus = STATUS_LOADING;
    /**
     * Drawable id for the icon; -1 makes the no-data state hide the icon.
     */
    public int mNoDataRes;
    public String mErrorHint;
    /**
     * Color resource id; -1 leaves the text color alone and does not make the content text
     * clickable.
     */
    public int mContentColor = -1;
    /**
     * An empty value hides the left icon in the no-data state. It is not reset by the plain
     * setNoDataTip overloads, so a URL set once stays in use.
     */
    public String mTextLeftUrl  = "";
    public CharSequence mNoDataTip;
    /**
     * True while the no-network failure is shown; onWindowFocusChanged reads it to retry once the
     * network is back.
     */
    public boolean isErrorNet = false;
    public OnRetryListener mOnRetryListener;
    public Context mContext;
    public OnEmptyBookListener onEmptyBookListener;

    public CustomEmptyView(Context context) {
        this(context,null);
    }

    public CustomEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setWillNotDraw(true);
        // With this view as the root, inflate attaches the layout and returns this view, so
        // mEmptyLayout is the view itself.
        View view = View.inflate(mContext, R.layout.main_empty_loading_layout, this);
        mEmptyLayout = (FrameLayout) view;
        imageviewLoading = view.findViewById(R.id.imageview_loading);
        imageviewErrorIcon = view.findViewById(R.id.imageview_errorIcon);
        textViewEmptyContent = view.findViewById(R.id.textView_emptyContent);
        emptyContentLayout = view.findViewById(R.id.emptyContentLayout);
        imageviewLeftIcon = view.findViewById(R.id.imageview_leftIcon);
        textViewEmptyTitle = view.findViewById(R.id.textView_errorTitle);
        textViewRefreshText = view.findViewById(R.id.textView_refreshText);
        // Reads the optional status attribute; the TypedArray must be recycled after use.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEmptyView);
        mEmptyStatus = array.getInteger(R.styleable.CustomEmptyView_status, STATUS_LOADING);
        array.recycle();
        // Renders the initial state so the view is correct before any setter runs.
        _switchEmptyView();
    }

    public FrameLayout getEmptyLayoutRoot() {
        return mEmptyLayout;
    }

    /**
     * An empty or null tip is ignored and the current state stays. Otherwise the icon and the
     * custom color are cleared.
     */
    public void setNoDataTip(CharSequence tip) {
        if (TextUtils.isEmpty(tip)) return;
        this.mNoDataTip = tip;
        this.mNoDataRes = -1;
        this.mContentColor = -1;
        this.mEmptyStatus = STATUS_NO_DATA;
        _switchEmptyView();
    }

    public void setNoDataTextResTip(CharSequence mNoDataTip,String textLeftUrl) {
        if (TextUtils.isEmpty(mNoDataTip)) return;
        this.mNoDataTip = mNoDataTip;
        this.mNoDataRes = -1;
        this.mContentColor = -1;
        // An empty URL is replaced by "0", which is not empty, so the left icon is still shown and
        // loaded with "0".
        this.mTextLeftUrl= (TextUtils.isEmpty(textLeftUrl)) ? "0":textLeftUrl;
        this.mEmptyStatus = STATUS_NO_DATA;
        _switchEmptyView();
    }

    /**
     * Leaves mContentColor as set by an earlier call.
     */
    public void setNoDataTip(CharSequence tip, int drawableRes) {
        if (TextUtils.isEmpty(tip)) return;
        this.mNoDataTip = tip;
        this.mNoDataRes = drawableRes;
        this.mEmptyStatus = STATUS_NO_DATA;
        _switchEmptyView();
    }

    public void setNoDataTip(CharSequence tip, int drawableRes, int contentColor) {
        if (TextUtils.isEmpty(tip)) return;
        this.mNoDataTip = tip;
        this.mNoDataRes = drawableRes;
        this.mContentColor = contentColor;
        this.mEmptyStatus = STATUS_NO_DATA;
        _switchEmptyView();
    }

    /**
     * tip must not be null, because equals is called on it. The title and refresh texts are set
     * here directly, since _switchEmptyView only toggles their visibility.
     */
    public void setFailView(String tip) {
        this.mErrorHint = tip;
        if (mErrorHint.equals("无网络")){
            isErrorNet = true;
            this.mNoDataTip = "橘猫娘找不到信号，快去看看你的设置吧";
            textViewEmptyTitle.setText("网络不给力");
            textViewRefreshText.setText("查看网络设置");
            mNoDataRes = R.drawable.main_net_error_icon;
        }else {
            isErrorNet = false;
            this.mNoDataTip = "橘猫娘已经努力过了，该你了";
            textViewEmptyTitle.setText("加载失败");
            textViewRefreshText.setText("刷新");
            mNoDataRes = R.drawable.main_load_error_icon;
        }
        // The texts and icon chosen above are applied by the LOADFAIL branch of _switchEmptyView.
        this.mEmptyStatus = STATUS_LOADFAIL;
        _switchEmptyView();
    }

    public void hide() {
        this.mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * When offline, the requested status is replaced by STATUS_NO_NET, whose branch does nothing.
     * For example, setEmptyStatus(STATUS_HIDE) with no network leaves the view as it was.
     */
    public void setEmptyStatus(int emptyStatus) {
        if (NetUtils.isNetworkAvailable(mContext)){
            this.mEmptyStatus = emptyStatus;
        }else {
            this.mEmptyStatus = STATUS_NO_NET;
        }
        _switchEmptyView();
    }


    /**
     * Applies mEmptyStatus to the child views. Each branch sets every visibility it cares about,
     * because the views keep whatever an earlier state gave them.
     */
    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                textViewEmptyTitle.setVisibility(GONE);
                textViewRefreshText.setVisibility(GONE);
                if (mContext != null) {
                    // The GIF is reloaded by Glide each time the loading state is entered.
                    Glide.with(mContext).asGif().load(R.drawable.main_loading_gif).into(imageviewLoading);
                }
                imageviewLoading.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE, so the icon still takes up layout space while the
                // GIF shows.
                imageviewErrorIcon.setVisibility(INVISIBLE);
                imageviewLeftIcon.setVisibility(GONE);
                textViewEmptyContent.setText("");
                break;
            case STATUS_LOADFAIL:
                setVisibility(VISIBLE);
                textViewEmptyTitle.setVisibility(VISIBLE);
                textViewRefreshText.setVisibility(VISIBLE);
                imageviewLoading.setVisibility(GONE);
                imageviewErrorIcon.setVisibility(VISIBLE);
                imageviewLeftIcon.setVisibility(GONE);
                imageviewErrorIcon.setImageResource(mNoDataRes);
                textViewEmptyContent.setText(mNoDataTip);
                // Only the exact no-network hint gets the network-aware listener; every other
                // failure uses onClick.
                if (!TextUtils.isEmpty(mErrorHint)&& mErrorHint.equals("无网络")){
                    textViewRefreshText.setOnClickListener(new OnClickListener() {
                        @Override  //刷新机制封装
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            // If the network is back, retry at once. If not, open wireless
                            // settings and leave isErrorNet true, so returning to the window
                            // re-checks the network.
                            if (NetUtils.isNetworkAvailable(mContext)){
                                isErrorNet = false;
                                if (mOnRetryListener != null) {
                                    mOnRetryListener.onRetry();
                                }
                            }else {
                                isErrorNet = true;
                                mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                            }
                        }
                    });
                }else {
                    textViewRefreshText.setOnClickListener(this);
                }
                break;
            case STATUS_NO_DATA:
                setVisibility(VISIBLE);
                textViewEmptyTitle.setVisibility(GONE);
                textViewRefreshText.setVisibility(GONE);
                imageviewLoading.setVisibility(GONE);
                textViewEmptyContent.setText(mNoDataTip);
                // -1 comes from the setters that take no drawable.
                if (mNoDataRes != -1) {
                    imageviewErrorIcon.setImageResource(mNoDataRes);
                    imageviewErrorIcon.setVisibility(VISIBLE);
                } else {
                    imageviewErrorIcon.setVisibility(GONE);
                }
                // A custom color also makes the content text clickable, and a click retries
                // through onClick.
                if (mContentColor != -1) {
                    textViewEmptyContent.setTextColor(mContext.getResources().getColor(mContentColor));
                    textViewEmptyContent.setOnClickListener(this);
                }

                if (!TextUtils.isEmpty(mTextLeftUrl)){
                    imageviewLeftIcon.setVisibility(VISIBLE);
                    GlideLoadUtils.getInstance().glideMyUserHeadLoad(mContext,mTextLeftUrl, imageviewLeftIcon);
                }else {
                    imageviewLeftIcon.setVisibility(GONE);
                }

                break;
            // Deliberately left empty, so the previous state stays on screen.
            case STATUS_NO_NET:
                break;
            case STATUS_HIDE:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * The retry listener is skipped while already loading, so repeated taps do not retry twice.
     * The view always switches to loading afterwards.
     */
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (null != mOnRetryListener && mEmptyStatus != STATUS_LOADING) {
            mOnRetryListener.onRetry();
        }
        mEmptyStatus = STATUS_LOADING;
        _switchEmptyView();
    }

    public void setOnEmptyBook(OnEmptyBookListener onEmptyBookListener){
        this.onEmptyBookListener = onEmptyBookListener;
    }

    public interface OnEmptyBookListener{
        void OnEmptyBookClick();
    }

    public void setRetryListener(OnRetryListener listener) {
        this.mOnRetryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Source-only retention, so these constants are checked by lint and not at run time.
     */
    @IntDef({STATUS_LOADING, STATUS_NO_NET, STATUS_NO_DATA, STATUS_HIDE,STATUS_LOADFAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {

    }

    /**
     * For example, the user opens settings from the no-network screen, turns on Wi-Fi and comes
     * back. The window regains focus, isErrorNet is true and the network is available, so onRetry
     * runs. The flag is cleared only if a retry listener is set.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(isErrorNet && (NetUtils.isNetworkAvailable(mContext))){
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
                isErrorNet = false;
            }

        }
    }
}
