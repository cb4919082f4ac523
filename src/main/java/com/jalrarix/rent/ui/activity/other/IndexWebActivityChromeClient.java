/*
 * Updates the activity's navigation title whenever the web page reports its title. A non-empty
 * "title" intent extra always takes priority. Otherwise the page title is shown, and the right
 * navigation button is made visible only when that title matches one fixed string.
 */
package com.jalrarix.rent.ui.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexWebActivityChromeClient extends WebChromeClient {
    final IndexWebActivity activity;

    IndexWebActivityChromeClient(IndexWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("title"))) {
            activity.tv_nav_title.setText(activity.getIntent().getStringExtra("title"));
        } else {
            activity.tv_nav_title.setText(title);
            // 资讯详情页面才显示右侧按钮
            if (title.equals("资讯详情")) {
                activity.ib_nav_right.setVisibility(View.VISIBLE);
            } else {
                activity.ib_nav_right.setVisibility(View.GONE);
            }
        }
    }
}
