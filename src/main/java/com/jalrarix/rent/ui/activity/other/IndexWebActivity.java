/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on. The URL, an optional
 * title and the back behaviour all come from the launching intent. open() fills those extras and
 * always supplies an IndexWebAppInterface under the JavaScript name "WebView". onCreate reads it
 * back as a WebAppImpl, binds it to this activity and the WebView, and injects it before the page
 * loads. Shares reach the same interface two ways: the nav-bar right button sends the WebView's
 * current title and URL, and WebShareModel events arrive from the app-wide EventBus.
 */
package com.jalrarix.rent.ui.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.IndexWebAppInterface;
import com.jalrarix.rent.bean.WebShareModel;
import com.renyu.commonlibrary.impl.WebAppImpl;
import com.renyu.commonlibrary.params.InitParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页。extras："url"，"title"（为空时用网页标题），InitParams.NEED_GOBACK（返回键先回退网页），
 * "WebAppImplName"/"WebAppImpl"（注入网页的 JS 接口）
 */
public class IndexWebActivity extends AppCompatActivity {
    TextView tv_nav_title;
    View ib_nav_right;
    WebView web_webview;

    private WebAppImpl mWebApp;

    public static void open(Context context, String url) {
        open(context, url, null);
    }

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, IndexWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Always set by open(), so the back key steps through the page history before it closes
        // the screen; see onBackPressed.
        intent.putExtra(InitParams.NEED_GOBACK, true);
        intent.putExtra("WebAppImplName", "WebView");
        intent.putExtra("WebAppImpl", new IndexWebAppInterface());
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_web);
        tv_nav_title = findViewById(R.id.tv_nav_title);
        ib_nav_right = findViewById(R.id.ib_nav_right);
        web_webview = findViewById(R.id.web_webview);
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> onBackPressed());
        // 资讯详情页的分享
        ib_nav_right.setOnClickListener(v -> {
            // The page title is used as both description and title, together with the live URL and
            // no share file.
            if (mWebApp instanceof IndexWebAppInterface) {
                ((IndexWebAppInterface) mWebApp).shareFromJs(web_webview.getTitle(), web_webview.getTitle(), web_webview.getUrl(), "");
            }
        });
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_nav_title.setText(title);
        }

        web_webview.getSettings().setJavaScriptEnabled(true);
        web_webview.getSettings().setDomStorageEnabled(true);
        web_webview.setWebChromeClient(new IndexWebActivityChromeClient(this));
        web_webview.setWebViewClient(new IndexWebActivityWebViewClient(this));
        mWebApp = (WebAppImpl) getIntent().getParcelableExtra("WebAppImpl");
        String name = getIntent().getStringExtra("WebAppImplName");
        // The bridge needs both the parcelled interface and a non-empty name; if either is
        // missing, the page loads with no JavaScript bridge. Context and WebView are set before
        // injection so that calls from the page find them.
        if (mWebApp != null && !TextUtils.isEmpty(name)) {
            mWebApp.setContext(this);
            mWebApp.setWebView(web_webview);
            web_webview.addJavascriptInterface(mWebApp, name);
        }
        String url = getIntent().getStringExtra("url");
        // With no URL the WebView stays blank, though it is still fully configured.
        if (!TextUtils.isEmpty(url)) {
            web_webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Both the flag and page history are needed; without NEED_GOBACK, the back key closes the
        // screen even after the page has navigated.
        if (getIntent().getBooleanExtra(InitParams.NEED_GOBACK, false) && web_webview.canGoBack()) {
            web_webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // Only the page in front takes the share its page asked for: the bus is app-wide.
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    // 网页 JS 调起的分享（activityShareFromJs）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebShareModel model) {
        // Delivered on the main thread, so the share can touch views; the event is ignored when
        // the injected interface is not an IndexWebAppInterface.
        if (mWebApp instanceof IndexWebAppInterface) {
            ((IndexWebAppInterface) mWebApp).shareFromJs(model.getDescription(), model.getTitle(), model.getTouchUrl(), model.getShareFile());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        web_webview.destroy();
        super.onDestroy();
    }
}
