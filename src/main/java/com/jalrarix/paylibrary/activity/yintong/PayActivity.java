/*
 * Hands the payString extra to the LianLian secure payer and turns the JSON answer posted to this
 * activity's Handler into a single payResult message.
 */
package com.jalrarix.paylibrary.activity.yintong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalrarix.paylibrary.activity.BasePayActivity;
import com.yintong.secure.base.MobileSecurePayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付，payType "1"为认证支付，其余为快捷支付
 */
public class PayActivity extends BasePayActivity implements Handler.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payString = getIntent().getStringExtra("payString");
        // Created on the main thread in onCreate, so handleMessage runs on that thread.
        Handler handler = new Handler(this);
        MobileSecurePayer payer = new MobileSecurePayer();
        if ("1".equals(getIntent().getStringExtra("payType"))) {
            payer.payAuth(payString, handler, 1, this, false);
        } else {
            payer.pay(payString, handler, 1, this, false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String message;
        try {
            JSONObject result = new JSONObject((String) msg.obj);
            // A ret_code of "0000" counts as success; otherwise ret_msg is shown, or the default
            // text when ret_msg is absent.
            message = "0000".equals(result.optString("ret_code")) ? "支付成功" : result.optString("ret_msg", "支付未完成");
        } catch (JSONException e) {
            // A reply that is not valid JSON falls back to the default text.
            message = "支付未完成";
        }
        payResult(message);
        return true;
    }
}
