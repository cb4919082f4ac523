// Stand-in for Walle's WalleChannelReader: the channel a packaging tool writes into the APK's signing
// block. The app here runs from no signed APK, so it has no channel and the answer is null.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
