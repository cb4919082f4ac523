// Stand-in for renyu CommonLibrary's OKHttpHelper: holds the one OKHttpUtils of the app.
package com.renyu.commonlibrary.network;

public class OKHttpHelper {
    private static OKHttpHelper instance;
    private final OKHttpUtils okHttpUtils = new OKHttpUtils();

    public static synchronized OKHttpHelper getInstance() {
        if (instance == null) {
            instance = new OKHttpHelper();
        }
        return instance;
    }

    public OKHttpUtils getOkHttpUtils() {
        return okHttpUtils;
    }
}
