/*
 * Shows a web page in a toolbar screen, taking the address and title from the launching intent.
 * The same JavaScript, file-access and zoom settings as the comment page are applied. A
 * WebViewClient keeps every link inside this WebView and reports page start and finish to the
 * Tracker analytics calls.
 */
package com.jaltevan.orangecat.ui.main;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;

import java.util.Map;

public class WebHtmlActivity extends BaseActivity {

    @BindView(R.id.webView_commentWebView)
    public WebView webView_commentWebView;

    public String webUrl,title;

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_html;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        webUrl = getIntent().getStringExtra("webUrl");
        title=getIntent().getStringExtra("title");
        // The intent title is shown as the toolbar title, and the right-hand text is left empty.
        setTitleContent(R.drawable.main_black_back_icon,title,"");
        WebSettings webSettings = webView_commentWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        webView_commentWebView.loadUrl(webUrl);
        // The client is attached right after loading begins, so link handling and tracking cover
        // the page from then on.
        webView_commentWebView.setWebViewClient(new webViewClient());
    }

    @Override
    public void onSuccessful(Object result, int tag, Map params, int source) {

    }

    public class webViewClient extends WebViewClient {
        private webViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//覆盖系统的WebViewClient，使得网页内的连接请求由自己来处理

            // Every link is reloaded into this same WebView, and returning true stops the system
            // from opening it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The tracker is told about the finished page before the default handling runs;
            // onPageStarted below does the same at page start.
            Tracker.onPageFinished(this, view, url);
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Tracker.onPageStarted(this, view, url, favicon);
            super.onPageStarted(view, url, favicon);
        }
    }
}
