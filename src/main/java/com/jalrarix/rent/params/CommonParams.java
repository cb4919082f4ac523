/*
 * Shared constants: preference and cache keys, intent extra names, request codes and type codes
 * used across the app.
 */
package com.jalrarix.rent.params;

public class CommonParams {
    public static final String VERSION = "v1.0";
    /**
     * ACCESS_TOKEN, USER_TOKEN and the two LianLian keys are keys inside the SP_NAME preferences
     * file that AppConfig reads and writes.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_PHONE = "user_phone";
    /**
     * Key of the cached user object in ACache. Its presence makes the analytics role "R".
     */
    public static final String USER_INFO = "user_info";
    public static final String MONTH_PAY = "month_pay";
    public static final String MYLEASE = "my_lease";
    public static final String CITYLIST = "city_info";
    public static final String URL_information_list = "https://api.rental.example/Home/Information/lists";


    public static final String OLD_RELEASEHOUSE = "old_releasehouse";
    public static final String OLD_RELEASEHOUSE_PIC = "old_releasehouse_pic";
    public static final String QQAppid = "YOUR_QQ_APP_ID";//QQ登陆
    public static final int INDEX = 1;

    public static final int NOTIFICTION = 2;

    public static final int INDEX_TAB = 3;

    public static final int FINISH = 5;

    public static final int RELEASE_HOUSE_OK = 7;//发布了，成功了

    public static final int RELEASE_HOUSE_CLOSE = 8;//关闭发布房源页面

    public static final String weixinAppID = "YOUR_WECHAT_APP_ID";

    public static final String weiboAppId = "YOUR_WEIBO_APP_ID";
    public static final String VCODE_ERROR_COUNT = "vcode_error_count";
    public static final String VCODE_ERROR_TIME = "vcode_error_time";
    //活动tab的小红点，上次点击的时间戳
    public static final String ACTIVERED = "active_red";
    //消息tab的小红点，上次点击的时间戳
    public static final String MSGRED = "msg_red";

    //连连支付
    public static final String LianLian_pay_name = "LianLian_pay_name";
    public static final String LianLian_pay_id = "LianLian_pay_id";


    /**
     * LASTUPDATE, LOADINGAD, ALIAS and HOME_SPACE are not final, so any code can reassign them at
     * run time.
     */
    public static String LASTUPDATE = "lastupdate";
    public static String LOADINGAD = "loadingad";
    // 搜索页历史
    public static final String HISTORY = "index_history";
    public static final String HISTORY_WORK = "index_history_work";
    public static final String SPLASH = "splash";
    /**
     * 配置文件名
     */
    public static final String SP_NAME = "sp_aizuna";

    public static String ALIAS = "";

    public static String HOME_SPACE = " • ";

    public static final String URL_pay_month = "https://api.rental.example/Home/static/payMonthlyIntroduce";

    /**
     * Transition name that openDetailActivity passes when it starts the shared element animation
     * into the detail screen.
     */
    public static final String TRANSLATE_DETAILS = "translate_details";

    public static final String FROM = "from";

    public static final String LOCK = "lock";

    /**
     * Four distinct travel mode codes, running from 1 for walking to 4 for car.
     */
    public static final int TYPE_CAR = 4;
    public static final int TYPE_BUS = 3;
    public static final int TYPE_BIKE = 2;
    public static final int TYPE_WALK = 1;


    //房租间租对总结砍价的类型
    public static final int TYPE_HOUSE_GY_FOCUS = 1;//跳转使用，点击我要关注时
    public static final int TYPE_HOUSE_GY = 2;//总结砍价
    public static final int TYPE_HOUSE_GR = 3;//跳转关注的房源

    public static final int TYPE_AREA = 1;
    public static final int TYPE_METRO = 2;

    //房源类型 0全部 1整租 2合租
    public static final int HOUSE_TYPE_ALL = 0;
    public static final int HOUSE_TYPE_HOUSE = 1;
    public static final int HOUSE_TYPE_SELF = 2;

    //startActivityForResult值
    public static final int RESULT_SEARCHHOUSE1 = 1000;//搜索首页-》地图和列表
    public static final int RESULT_TAKEPHOTO = 1002;
    public static final int RESULT_ALUMNI = 1003;
    public static final int RESULT_CROP = 1004;
    public static final int RESULT_COVER = 1005;
    public static final int RESULT_RELEASE = 1006;
    public static final int RESULT_CHANGEPHONE = 1007;
    public static final int RESULT_MD360 = 1008;
    public static final int RESULT_NORMALPIC = 1009;//普通图片选择
}
