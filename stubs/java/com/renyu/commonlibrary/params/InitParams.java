// Stand-in for renyu CommonLibrary's InitParams: the app's folders and names, set at start-up.
package com.renyu.commonlibrary.params;

public class InitParams {
    public static String ROOT_PATH;
    public static String IMAGE_PATH;
    public static String FILE_PATH;
    public static String HOTFIX_PATH;
    public static String LOG_PATH;
    public static String LOG_NAME;
    public static String CACHE_PATH;
    public static String FRESCO_CACHE_NAME;
    public static final String NEED_GOBACK = "NEED_GOBACK";
}
