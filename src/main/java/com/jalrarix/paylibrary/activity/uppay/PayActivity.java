/*
 * Starts a UnionPay payment for the "tn" extra and reports through payResult, either at once when
 * the plugin is missing or later when the plugin returns.
 */
package com.jalrarix.paylibrary.activity.uppay;

import android.content.Intent;
import android.os.Bundle;

import com.jalrarix.paylibrary.activity.BasePayActivity;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付
 */
public class PayActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UPPayAssistEx.startPay(this, null, null, getIntent().getStringExtra("tn"), "00") == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            payResult("未安装银联支付控件，支付未完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data, or any pay_result other than success or fail (compared without case), is
        // reported as a cancel.
        String str = data == null ? null : data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(str)) {
            payResult("支付成功");
        } else if ("fail".equalsIgnoreCase(str)) {
            payResult("支付失败");
        } else {
            payResult("用户取消了支付");
        }
    }
}
