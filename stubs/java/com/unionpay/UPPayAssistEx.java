// Stand-in for the UnionPay payment plugin SDK: the plugin is not installed here, so no payment starts.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
