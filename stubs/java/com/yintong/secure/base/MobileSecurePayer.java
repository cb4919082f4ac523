// Stand-in for the LianLian (yintong) mobile pay SDK: every payment answers unpaid through the caller's handler.
package com.yintong.secure.base;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    public boolean pay(String content, Handler callback, int what, Activity activity, boolean isTestMode) {
        return answerUnpaid(callback, what);
    }

    public boolean payAuth(String content, Handler callback, int what, Activity activity, boolean isTestMode) {
        return answerUnpaid(callback, what);
    }

    private boolean answerUnpaid(Handler callback, int what) {
        callback.obtainMessage(what, "{\"ret_code\":\"1006\",\"ret_msg\":\"支付未完成\"}").sendToTarget();
        return true;
    }
}
