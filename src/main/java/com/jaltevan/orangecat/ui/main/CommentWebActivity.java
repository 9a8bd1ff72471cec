/*
 * Shows a web page whose address arrives in the launching intent and lets that page call back into
 * the app through JavaScript prompt messages that use the "js" scheme. initData reads the extras,
 * turns on JavaScript, file access and zoom, installs the prompt-handling chrome client and loads
 * the page. The share icon in the toolbar leads to onRightClick, which asks the server for share
 * data. onSuccessful then fills that data with this page's title and image and shows a ShareDialog
 * that is kept for reuse. The share callbacks report the outcome with toasts, and a successful
 * share also logs an event and closes the kept dialog.
 */
package com.jaltevan.orangecat.ui.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.artist.dialog.ShareDialog;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

public class CommentWebActivity extends BaseActivity implements HomeContract.DetailsShareView {
    @BindView(R.id.webView_commentWebView)
    public WebView webView_commentWebView;

    public int subjectType;
    public String webUrl, title, imageUrl;
    public ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("image");
        // Defaults to -1 when the extra is absent; only the value 1 changes the share type
        // requested later.
        subjectType = getIntent().getIntExtra("subjectType", -1);
        // The share icon is added only when an image was passed, so pages opened without one offer
        // no way to reach onRightClick's share.
        if (!TextUtils.isEmpty(imageUrl)) {
            setTitleImg(R.drawable.main_black_back_icon, " ", R.drawable.dynamic_share_icon);
        }
        WebSettings webSettings = webView_commentWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        // The inner WebViewClient class below is a WebChromeClient, which is why it goes to
        // setWebChromeClient. It is installed before loadUrl so that prompt messages sent while
        // the first page loads are already handled.
        webView_commentWebView.setWebChromeClient(new WebViewClient());
        webView_commentWebView.loadUrl(webUrl);
    }

    @Override
    public void onRightClick(View view) {
        shareWebView();
    }

    private void shareWebView() {
        // For example, subjectType 1 requests type 5, while 0 or the default -1 requests type 4.
        int shareType = subjectType == 1 ? 5 : 4;
        BookNestHttpClient.getInstance().shareBook(this, listCompositeDisposable, this,
                1019, shareType, null);
    }

    @Override
    public void onSuccessful(Object result, int tag, Map params, int source) {
        // Whatever the server sent for title, text and image is replaced by the values from the
        // intent, so the dialog always shows this page's title and picture.
        ShareBean bean = (ShareBean) result;
        bean.img_url = imageUrl;
        bean.title = bean.text = title;
        // The dialog is built on the first result only; later taps show that same instance again.
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this, this, bean);
        }
        shareDialog.show();
    }

    @Override
    public void shareCancel() {
        ToastUtil.showMessage("取消分享");
    }

    @Override
    public void shareError() {
        ToastUtil.showMessage("分享失败");
    }

    @Override
    public void shareSuccess(String type) {
        ToastUtil.showMessage("分享成功");
        // 跨年
        ALiSLS.getInstance().newYearActive("2");
        // 分享成功关闭弹窗
        if (shareDialog != null) {
            // Only the kept dialog is closed here; dialogs opened by the page's own share message
            // are not kept in any field.
            shareDialog.cancel();
        }
    }

    public class WebViewClient extends WebChromeClient {
        private WebViewClient() {
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Uri uri = Uri.parse(message);
            if ("js".equals(uri.getScheme())) {
                switch (uri.getAuthority()) {
                    case "userInfo":
                        String uerId = MMKVUserManager.getInstance().getUserId();
                        String avatar = MMKVUserManager.getInstance().getUserAvatar();
                        // The reply carries the user id, name, login state and avatar. It is sent
                        // even when nobody is logged in, and the login screen is opened
                        // afterwards.
                        result.confirm("js://userInfo?user_id=" + uerId + "&nick_name="
                                + MMKVUserManager.getInstance().getUserName() + "&is_login="
                                + MMKVUserManager.getInstance().getLoginState() + "&avatar=" + avatar);
                        if (!UserUtils.isLogin()) {
                            startActivity(UserLoginActivity.class);
                        }
                        break;
                    case "share":// 分享
                        // Each page-initiated share builds a fresh bean and a fresh dialog from
                        // the message's query values; missing parameters come back as null fields.
                        ShareBean shareBean = new ShareBean();
                        shareBean.title = uri.getQueryParameter("title");
                        shareBean.title_url = uri.getQueryParameter("title_url");
                        shareBean.text = uri.getQueryParameter("text");
                        shareBean.img_url = uri.getQueryParameter("img_url");
                        shareBean.url = uri.getQueryParameter("url");
                        new ShareDialog(CommentWebActivity.this, CommentWebActivity.this, shareBean).show();
                        result.confirm();
                        break;
                    case "analysis":// 埋点事件log_type
                        ALiSLS.getInstance().newYearActive(uri.getQueryParameter("log_type"));
                        result.confirm();
                        break;
                    default:
                        // Unknown actions are still confirmed with no value so the page's prompt
                        // call returns instead of waiting.
                        result.confirm();
                        break;
                }
                // Returning true tells the WebView the prompt was handled, so no native prompt box
                // appears for "js" messages.
                return true;
            }
            // Messages with any other scheme get the WebView's default prompt handling.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
