/*
 * A static helper that builds a WeChat API handle for CommonParams.weixinAppID and warns with a
 * short toast when WeChat is not installed on the device.
 */
package com.jalrarix.aizuna.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.jalrarix.rent.params.CommonParams;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（好友或朋友圈）
 */
public class SendWeixin {

    public static void sendWeiXin(Context context, String description, String url, String title, String imagePath, boolean timeline) {
        // A new handle is made on each call, and none is kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, CommonParams.weixinAppID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信，无法分享", Toast.LENGTH_SHORT).show();
        }
    }
}
