/*
 * Subclasses call payResult once they know the outcome; it always finishes the activity, so no
 * work should follow it.
 */
package com.jalrarix.paylibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalrarix.paylibrary.CommonParams;

/**
 * 支付结束后提示结果，并广播给app（PayReceiver按from打开对应页面）
 */
public abstract class BasePayActivity extends Activity {

    protected void payResult(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        String from = getIntent().getStringExtra("from");
        // When there is no "from" extra, no broadcast is sent and only the toast is shown.
        if (from != null) {
            Intent intent = new Intent(CommonParams.PAYACTION);
            // setPackage keeps the broadcast inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("from", from);
            sendBroadcast(intent);
        }
        finish();
    }
}
