/*
 * Finds the WebView in the activity's layout and assigns it to the annotated field, then nulls it
 * on unbind. Without an explicit root view, the window's decor view is searched.
 */
package com.jaltevan.orangecat.ui.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.orangecat.R;

public class WebHtmlActivity_ViewBinding implements Unbinder {
  public WebHtmlActivity target;

  @UiThread
  public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebHtmlActivity_ViewBinding(WebHtmlActivity target, View source) {
    this.target = target;

    target.webView_commentWebView = Utils.findRequiredViewAsType(source, R.id.webView_commentWebView, "field 'webView_commentWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail with IllegalStateException instead of
    // running twice.
    this.target = null;

    target.webView_commentWebView = null;
  }
}
