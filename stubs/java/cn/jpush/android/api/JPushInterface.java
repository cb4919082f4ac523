// Stand-in for JPush's JPushInterface. No push server is reached: init() registers this device with a
// local id and broadcasts it as the SDK does; deliver() hands a push to the app the way the SDK does,
// as a broadcast to the app's package that its JPush receiver gets.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Set;
import java.util.UUID;

/**
 * Keeps the registration id in the app's private preferences file jpush, and alias and tags in
 * static fields; the real SDK gets the id from JPush's servers and sets alias and tags there.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        if (sp.getString("registration_id", null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
            Bundle extras = new Bundle();
            extras.putString(EXTRA_REGISTRATION_ID, id);
            deliver(context, ACTION_REGISTRATION_ID, extras);
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registration_id", "");
    }

    public static void initCrashHandler(Context context) {
    }

    /**
     * Calls back at once on the calling thread with code 0, whereas JPush answers later, once its
     * server has replied.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        callback.gotResult(0, alias, tags);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    /**
     * Delivers a push: an action above with its extras, e.g. ACTION_NOTIFICATION_RECEIVED with EXTRA_EXTRA.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
