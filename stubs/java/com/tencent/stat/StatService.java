// Stand-in for Tencent MTA's StatService: starts with the app key given, reaching no statistics server.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class StatService {
    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("app key is empty");
        }
        return true;
    }
}
