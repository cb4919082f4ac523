/*
 * Handles the relay broadcasts built by JPushReceiver, branching on their "type" extra.
 * Registration sets the push alias to the device id. A received notification raises a red-dot flag
 * in ACache and posts a MessageEvent on EventBus. An opened notification goes either to
 * SplashActivity with the payload or to jump(), which decodes the payload's messageType and starts
 * the matching screen.
 */
package com.jalrarix.rent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.rent.bean.IndexWebAppInterface;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.activity.home.ActiveMessageListActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.activity.home.model.event.MessageEvent;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.index.SplashActivity;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.params.InitParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Only the three type values JPushReceiver sends are handled; any other type does nothing.
        if (intent.getStringExtra("type").equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            // Registers the device id as the alias with no tags; the callback gets a status code,
            // the alias and the tag set.
            JPushInterface.setAliasAndTags(context, Utils.getDeviceId(context), null, (i, s, set) -> {
                Log.d("ZuApp", i + " " + s);
                // Only status 0 stores the returned alias in CommonParams.ALIAS; other codes are
                // only logged.
                if (i == 0) {
                    //别名设置成功
                    CommonParams.ALIAS = s;
                }
            });
        } else if (intent.getStringExtra("type").equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            final String extra = intent.getStringExtra("extra");
            try {
                // A missing messageType key or a malformed payload throws, and the catch below
                // prints and swallows it.
                String messageType = NBSJSONObjectInstrumentation
                        .init(extra)
                        .getString("messageType");
                MessageEvent event = new MessageEvent();
                if (!StringUtils.isEmpty(messageType)) {
                    // Type "1" sets the "msg_red" cache flag and type "2" sets "active_red". Each
                    // then posts an event carrying the type so subscribers can react. Other types
                    // change nothing and post nothing.
                    if (messageType.equals("1")) {
                        // 开启小红点
                        ACache.get(context.getApplicationContext()).put("msg_red", "1");
                        event.setMsgType(messageType);
                        EventBus.getDefault().post(event);
                    } else if (messageType.equals("2")) {
                        // 开启小红点
                        ACache.get(context.getApplicationContext()).put("active_red", "1");
                        event.setMsgType(messageType);
                        EventBus.getDefault().post(event);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (intent.getStringExtra("type").equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            // When the getRunningTask check for this package returns false, the payload goes to
            // SplashActivity with from=2 and is left for it to handle. Otherwise jump() opens the
            // target screen directly.
            if (!com.renyu.commonlibrary.commonutils.Utils.getRunningTask(context, context.getPackageName())) {
                Intent intentSplash = new Intent(context, SplashActivity.class);
                intentSplash.putExtra("extra", intent.getStringExtra("extra"));
                intentSplash.putExtra("from", 2);
                intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP
                // with SINGLE_TOP reuses an instance already on the stack.
                intentSplash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentSplash);
            } else {
                jump(context, intent);
            }
        }
    }

    /**
     * 1: 系统消息, 2: 活动消息, 3: 热搜关键词, 4：月付专属活动, 5：房源详情, 6：单个活动页
     */
    public static void jump(Context context, Intent intent) {
        // An empty payload returns at once, and a messageType outside 1 to 6 starts nothing. A
        // JSONException from a missing key is printed and swallowed.
        try {
            String extra = intent.getStringExtra("extra");
            if (TextUtils.isEmpty(extra)) {
                return;
            }
            JSONObject jsonObject = NBSJSONObjectInstrumentation
                    .init(extra);
            String messageType = jsonObject.getString("messageType");
            // Type 1, system messages, deliberately opens nothing.
            if (messageType.equals("1")) {
                // 系统消息不跳转
            } else if (messageType.equals("2")) {
                // 活动消息有链接时打开活动链接
                if (jsonObject.has("activeUrl")) {
                    // Opens the link in the web screen with a back button, the title string and a
                    // fresh IndexWebAppInterface passed under the name "WebView".
                    Intent intentIndexWeb = new Intent(context, IndexWebActivity.class);
                    intentIndexWeb.putExtra(InitParams.NEED_GOBACK, true);
                    intentIndexWeb.putExtra("WebAppImplName", "WebView");
                    intentIndexWeb.putExtra("WebAppImpl", new IndexWebAppInterface());
                    intentIndexWeb.putExtra("title", "热门活动");
                    intentIndexWeb.putExtra("url", jsonObject.getString("activeUrl"));
                    intentIndexWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentIndexWeb);
                } else {
                    // With no user token, nothing opens; type 4 applies the same check.
                    if (StringUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
                        return;
                    }
                    Intent intentActiveMessage = new Intent(context, ActiveMessageListActivity.class);
                    intentActiveMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentActiveMessage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentActiveMessage);
                }
            } else if (messageType.equals("3")) {
                // from=3 is how IndexActivity can tell this launch came from a hot-search
                // notification.
                Intent intentIndex = new Intent(context, IndexActivity.class);
                intentIndex.putExtra("from", 3);
                intentIndex.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentIndex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentIndex);
            } else if (messageType.equals("4")) {
                // 打开活动Activity
                if (StringUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
                    return;
                }
                // Month-pay notifications open the same message list as type 2 messages without a
                // link.
                Intent monthPayIntent = new Intent(context, ActiveMessageListActivity.class);
                monthPayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                monthPayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(monthPayIntent);
            } else if (messageType.equals("5")) {
                // 打开房源详情
                HouseDetailData houseDetailData = new HouseDetailData();
                // The ids arrive as strings and are parsed to ints. Example:
                // {"messageType":"5","house_comefrom":"2","house_id":"1024"} gives comefrom 2,
                // house 1024 and room 0, because room_id is absent.
                houseDetailData.setHouse_comefrom(Integer.parseInt(jsonObject.getString("house_comefrom")));
                houseDetailData.setHouse_id(Integer.parseInt(jsonObject.getString("house_id")));
                houseDetailData.setRoom_id(jsonObject.has("room_id") && !TextUtils.isEmpty(jsonObject.getString("room_id")) ? Integer.parseInt(jsonObject.getString("room_id")) : 0);
                // Tags the detail view as opened from a notification.
                houseDetailData.setPageId("_notification");
                // AppInit builds the detail intent; the launch flags are added here, as for the
                // other screens.
                Intent intentDetail = AppInit.getOpenDetail(context, houseDetailData);
                intentDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentDetail);
            } else if (messageType.equals("6")) {
                // Like the type 2 link branch but with no title, and activeUrl is required:
                // without it getString throws and nothing opens.
                Intent intentActiveMessage = new Intent(context, IndexWebActivity.class);
                intentActiveMessage.putExtra(InitParams.NEED_GOBACK, true);
                intentActiveMessage.putExtra("WebAppImplName", "WebView");
                intentActiveMessage.putExtra("WebAppImpl", new IndexWebAppInterface());
                intentActiveMessage.putExtra("url", jsonObject.getString("activeUrl"));
                intentActiveMessage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentActiveMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
