/*
 * Static helpers that start a payment screen. The WeChat path packs seven order values into intent
 * extras for the wx PayActivity, and the UnionPay path passes a single tn extra to the uppay
 * PayActivity. Both start the activity from the caller's context.
 */
package com.jalrarix.paylibrary;

import android.content.Context;
import android.content.Intent;

import com.jalrarix.paylibrary.activity.wx.PayActivity;

public class CommonUtils {
    //微信
    public static void payWX(Context context, String appId, String partId, String prePayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("appid", appId);
        intent.putExtra("partnerid", partId);
        intent.putExtra("prepayid", prePayId);
        intent.putExtra("noncestr", nonceStr);
        intent.putExtra("timestamp", timeStamp);
        intent.putExtra("package", packageValue);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }

    //银联
    public static void payUppay(Context context, String tn) {
        // The name is fully qualified because both activities are called PayActivity and only the
        // wx one is imported.
        Intent intent = new Intent(context, com.jalrarix.paylibrary.activity.uppay.PayActivity.class);
        intent.putExtra("tn", tn);
        context.startActivity(intent);
    }
}
