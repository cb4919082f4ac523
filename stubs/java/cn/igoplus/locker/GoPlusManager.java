// Stand-in for the GoPlus BLE lock SDK's manager. No Bluetooth lock can be reached here: openLock
// answers from the auth code alone, off the calling thread as the SDK does.
package cn.igoplus.locker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class GoPlusManager {
    private static final GoPlusManager instance = new GoPlusManager();
    private Context context;

    public static GoPlusManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void openLock(Activity activity, String authCode, GoPlusBleCallback callback) {
        new Thread(() -> {
            if (context == null) {
                callback.onCode("-2", "门锁模块未初始化");
            } else if (TextUtils.isEmpty(authCode)) {
                callback.onCode("-1", "开锁授权码无效");
            } else {
                callback.onCode("0", "开锁成功");
            }
        }).start();
    }
}
