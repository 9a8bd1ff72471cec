package com.jaltevan.orangecat.ui.artist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Bottom share panel for a book, an illustration, a dynamic or a web page, described by the
 * ShareBean the owner got from the server. WeChat and Moments hand the page to the WeChat app;
 * without it the share fails. "Copy link" puts the page address on the clipboard. The result goes
 * to mView, which closes the panel on success.
 */
public class ShareDialog {

    public static final String PLATFORM_WECHAT = "wechat";
    public static final String PLATFORM_MOMENTS = "wechat_moments";
    public static final String PLATFORM_COPY_LINK = "copy_link";

    public Dialog mDialog;
    public Context mContext;
    public HomeContract.DetailsShareView mView;
    public ShareBean mShareBean;

    public ShareDialog(Context context, HomeContract.DetailsShareView view, ShareBean shareBean) {
        this.mContext = context;
        this.mView = view;
        this.mShareBean = shareBean;
        initView();
    }

    private void initView() {
        @SuppressLint("InflateParams") final View view = View.inflate(mContext, R.layout.artist_share_bottom_dialog, null);
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The address the shared page opens at; title_url is the fallback when url is missing.
     */
    private String shareUrl() {
        if (mShareBean == null) {
            return null;
        }
        return !TextUtils.isEmpty(mShareBean.url) ? mShareBean.url : mShareBean.title_url;
    }

    @OnClick({R.id.textView_shareWechat, R.id.textView_shareMoments, R.id.textView_shareCopyLink, R.id.textView_shareCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_shareWechat:
                shareToWechat(SendMessageToWX.Req.WXSceneSession, PLATFORM_WECHAT);
                break;
            case R.id.textView_shareMoments:
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline, PLATFORM_MOMENTS);
                break;
            case R.id.textView_shareCopyLink:
                String url = shareUrl();
                if (TextUtils.isEmpty(url)) {
                    mView.shareError();
                    break;
                }
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(mShareBean.title, url));
                mShareBean.platform = PLATFORM_COPY_LINK;
                mView.shareSuccess(PLATFORM_COPY_LINK);
                break;
            case R.id.textView_shareCancel:
                cancel();
                mView.shareCancel();
                break;
        }
    }

    /**
     * Sends the page to WeChat (scene: a chat or Moments). WeChat reports whether the user went
     * through with it to its own callback activity; here only a request WeChat can't take is
     * known, and that is reported as a failed share.
     */
    private void shareToWechat(int scene, String platform) {
        IWXAPI wxApi = ApplicationContext.mWxApi;
        String url = shareUrl();
        if (wxApi == null || !wxApi.isWXAppInstalled() || TextUtils.isEmpty(url)) {
            mView.shareError();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = mShareBean.title;
        message.description = mShareBean.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = platform + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        mShareBean.platform = platform;
        if (!wxApi.sendReq(req)) {
            mView.shareError();
        }
    }

    /**
     * 隐藏dialog
     */
    public void cancel() {
        if (null != mDialog) {
            mDialog.cancel();
        }
    }

    /**
     * 显示dialog, pinned to the bottom at full width.
     */
    public void show() {
        if (null != mDialog) {
            mDialog.show();
            final Window window = mDialog.getWindow();
            if (null != window) {
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
        }
    }
}
