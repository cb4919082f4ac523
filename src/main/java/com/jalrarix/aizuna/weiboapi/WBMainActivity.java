/*
 * Checks with WbSdk whether Weibo is installed, shows a short toast if it is not, and finishes at
 * the end of onCreate on both paths.
 */
package com.jalrarix.aizuna.weiboapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sina.weibo.sdk.WbSdk;

/**
 * 微博分享
 */
public class WBMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WbSdk.isWbInstall(this)) {
            Toast.makeText(this, "未安装微博，无法分享", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
