// Stand-in for renyu CommonLibrary's WebAppImpl: the JavaScript interface a web page is given, told its context and WebView.
package com.renyu.commonlibrary.impl;

import android.content.Context;
import android.webkit.WebView;

public interface WebAppImpl {
    void setContext(Context context);

    void setWebView(WebView webView);
}
