/*
 * Builds the analytics session from the app channel, the device, the network, the city and the
 * login state, and hands it to AnalyticsAgent. It does this once at startup through
 * initTaoFangAnalytics and again through updateTaoFangAnalytics when session data changes, such as
 * after a city config reload. It also turns a HouseDetailData into the intent for the house detail
 * screen. Building that intent records a click event whose name is a fixed activity name plus the
 * item's page id. openDetailActivity starts that intent, adding a shared element transition when
 * it can.
 */
package com.jalrarix.rent.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrarix.analytics.AnalyticsAgent;
import com.jalrarix.analytics.AnalyticsConfig;
import com.jalrarix.analytics.pojo.Session;
import com.jalrarix.rent.bean.PassportUserInfoResponse;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.utils.LocationUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.renyu.commonlibrary.commonutils.ACache;

import java.util.HashMap;
import java.util.Map;

public class AppInit {

    public static void initTaoFangAnalytics() {
        AnalyticsConfig.addPostPolicy(12);
        AnalyticsConfig.addHost(NetworkConfig.HOST == null ? "analytics.rental.example" : android.net.Uri.parse(NetworkConfig.HOST).getHost());
        final Session session = getSession();
        AnalyticsAgent.onSessionUpdate(Utils.getApp(), session);
    }

    /**
     * Sends a freshly built session, so the city, network and login state are read again at the
     * moment of the call.
     */
    public static void updateTaoFangAnalytics() {
        AnalyticsAgent.onSessionUpdate(Utils.getApp(), getSession());
    }

    @NonNull
    private static Session getSession() {
        Session session = new Session("爱租哪");
        String channel = WalleChannelReader.getChannel(Utils.getApp());
        session.setAppVersion("1.4.6");
        // A build with no channel written into it reports the channel "default".
        session.setChannel(channel == null ? "default" : channel);
        session.setPlatform("1");
        // 系统版本
        session.setOsVersion(android.os.Build.VERSION.RELEASE);
        // 终端型号
        session.setModelType(android.os.Build.MODEL);
        // 设备id
        session.setDeviceId(com.jalrarix.rent.utils.Utils.getDeviceId(Utils.getApp()));
        session.setCity(LocationUtils.readCity().getCity());
        // 网络运营商
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            // WIFI
            session.setProvider("WIFI");
            session.setNetworkType("0");
        } else if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_4G) {
            // 4g
            session.setProvider(NetworkUtils.getNetworkOperatorName());
            session.setNetworkType("3");
        } else if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_3G) {
            // 3g
            session.setProvider(NetworkUtils.getNetworkOperatorName());
            session.setNetworkType("2");
        } else if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_2G) {
            // 2g
            session.setProvider(NetworkUtils.getNetworkOperatorName());
            session.setNetworkType("1");
        } else {
            // 未知
            session.setProvider("未知");
            session.setNetworkType("5");
        }
        // 访客类型
        String role_type = "G";
        // 有账号登录为R，无账号登录为G
        if (ACache.get(Utils.getApp()).getAsObject(CommonParams.USER_INFO) != null) {
            role_type = "R";
            PassportUserInfoResponse userBean = (PassportUserInfoResponse) ACache.get(Utils.getApp()).getAsObject(CommonParams.USER_INFO);
            if (userBean.getPhone() != null) {
                session.setLoginAccount(userBean.getPhone());
            }
        }
        session.setRoleType(role_type);
        // The screen is sent as width*height in pixels, for example "1080*1920".
        session.setScreen(ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        return session;
    }


    /**
     * The click event name is the fixed detail activity name followed by the page id, for example
     * "..._web" for WebHouseDetailPageId. The description is the map's toString, such as
     * "{house_id=12, room_id=0}", where the key order is whatever HashMap gives.
     */
    public static Intent getOpenDetail(Context context, HouseDetailData houseDetailData) {
        Map<String, String> analyticsPageDesc = new HashMap<>();
        analyticsPageDesc.put("house_id", houseDetailData.getHouse_id() + "");
        analyticsPageDesc.put("room_id", houseDetailData.getRoom_id() + "");
        AnalyticsAgent.onCustomClick("com.jalrarix.rent.ui.activity.home.HouseDetail1Activity" + houseDetailData.getPageId(), houseDetailData.getObjId(), analyticsPageDesc.toString());

        Intent intent = new Intent(context, HouseDetails2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("house_id", houseDetailData.getHouse_id());
        bundle.putInt("room_id", houseDetailData.getRoom_id());
        bundle.putInt("l_id", houseDetailData.getL_id());
        bundle.putInt("house_comefrom",
                houseDetailData.getHouse_comefrom());
        // page_id is passed on to the detail screen as well, so the source list is known there
        // too.
        bundle.putString("page_id", houseDetailData.getPageId());
        bundle.putString("image_url", houseDetailData.image_url);

        bundle.putBoolean("need_translate", houseDetailData.need_translate);

        intent.putExtras(bundle);
        return intent;
    }

    public static void openDetailActivity(final Context context, HouseDetailData houseDetailData) {
        Intent intent = getOpenDetail(context, houseDetailData);
        // The transition is used only on API 21 or higher, with a source view, and with
        // need_translate set. In that case the context is cast to Activity, so it must be one. The
        // view is matched by the TRANSLATE_DETAILS name.
        if (android.os.Build.VERSION.SDK_INT >= 21 && houseDetailData.view != null && houseDetailData.need_translate) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((Activity) context, houseDetailData.view, CommonParams.TRANSLATE_DETAILS);
            context.startActivity(intent, options.toBundle());
        } else
            context.startActivity(intent);
    }
}
