/*
 * Handles two loading events of the activity's WebView. When a page finishes and both a user token
 * and a cached phone number exist, it calls the page's getInfoFromApp JavaScript function with the
 * number and the platform name. Any SSL error cancels the load.
 */
package com.jalrarix.rent.ui.activity.other;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrarix.rent.params.AppConfig;
import com.renyu.commonlibrary.commonutils.ACache;

class IndexWebActivityWebViewClient extends WebViewClient {
    final IndexWebActivity activity;

    IndexWebActivityWebViewClient(IndexWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 网页加载完毕后，向网页传递手机信息
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken()) && ACache.get(activity.getApplicationContext()).getAsString("user_phone")!=null) {
            String user_phone = ACache.get(activity.getApplicationContext()).getAsString("user_phone");
            // Loading a javascript: URL runs the script in the page that just finished, so it
            // depends on that page defining getInfoFromApp.
            activity.web_webview.loadUrl("javascript:getInfoFromApp('" + user_phone + "','android" + "')");
        }
    }

    /**
     * 遇到ssl error时取消加载
     *
     * @param view
     * @param handler
     * @param error
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The handler is cancelled before the default implementation runs, so the page never
        // proceeds past a certificate error.
        handler.cancel();
        super.onReceivedSslError(view, handler, error);
    }
}
