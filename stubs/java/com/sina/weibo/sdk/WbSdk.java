// Stand-in for the Weibo SDK (com.sina.weibo.sdk): no Weibo app runs here.
package com.sina.weibo.sdk;

import android.content.Context;

public class WbSdk {

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
