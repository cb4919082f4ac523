/*
 * Builds a WeChat PayReq from intent extras, registers the app id and sends the request. The extra
 * keys match the field names of MonthPayWeixinModel.
 */
package com.jalrarix.paylibrary.activity.wx;

import android.content.Intent;
import android.os.Bundle;

import com.jalrarix.paylibrary.activity.BasePayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class PayActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        PayReq req = new PayReq();
        req.appId = intent.getStringExtra("appid");
        req.partnerId = intent.getStringExtra("partnerid");
        req.prepayId = intent.getStringExtra("prepayid");
        req.nonceStr = intent.getStringExtra("noncestr");
        // The timestamp extra is read as a String, so a caller holding MonthPayWeixinModel's long
        // timestamp must put it in as a string.
        req.timeStamp = intent.getStringExtra("timestamp");
        req.packageValue = intent.getStringExtra("package");
        req.sign = intent.getStringExtra("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
        // The app id from the extras is registered before sendReq is called.
        api.registerApp(req.appId);
        // 支付结果由微信回调，发送失败时直接结束
        if (api.sendReq(req)) {
            // When sending succeeds, the activity finishes without calling payResult, so no toast
            // or broadcast comes from here.
            finish();
        } else {
            payResult("未安装微信，支付未完成");
        }
    }
}
