/*
 * Checks, through a Tencent SDK instance made with CommonParams.QQAppid, whether QQ is installed,
 * shows a short toast if it is not, and finishes on both paths.
 */
package com.jalrarix.aizuna.qqapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jalrarix.rent.params.CommonParams;
import com.tencent.tauth.Tencent;

/**
 * QQ分享
 */
public class QQShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Tencent.createInstance(CommonParams.QQAppid, getApplicationContext()).isQQInstalled(this)) {
            Toast.makeText(this, "未安装QQ，无法分享", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
