// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app runs here, so nothing is registered or sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {

    public boolean isWXAppInstalled() {
        return false;
    }

    public boolean registerApp(String appId) {
        return false;
    }

    public boolean sendReq(PayReq req) {
        return false;
    }
}
