/*
 * Receives the push SDK's broadcasts and branches on the intent action. Registration,
 * notification-received and notification-opened events are re-sent as one relay broadcast. The
 * relay carries a "type" extra and, for notifications, the payload string under "extra", the same
 * keys NotificationReceiver reads. Custom messages, rich-push callbacks, connection changes and
 * unknown actions are only logged.
 */
package com.jalrarix.rent.receiver;

import static android.content.ContentValues.TAG;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.StringUtils;

// 自定义接收消息的广播
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle is read once and used by every branch except connection change, which
        // reads its flag straight from the intent.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
            // The relay carries only the type; the registration id is logged here but not
            // forwarded.
            Intent intent2 = new Intent("com.jalrarix.aizuna.NotificationReceiver");
            intent2.putExtra("type", JPushInterface.ACTION_REGISTRATION_ID);
            context.sendBroadcast(intent2);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            printBundle(bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            // The notification id is used only for logging.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            try {
                // Only a non-empty payload is relayed, so a notification without extras sends
                // nothing. Any exception is printed and swallowed, so onReceive still returns
                // normally.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!StringUtils.isEmpty(extra)) {
                    Intent intent2 = new Intent("com.jalrarix.aizuna.NotificationReceiver");
                    intent2.putExtra("type", JPushInterface.ACTION_NOTIFICATION_RECEIVED);
                    intent2.putExtra("extra", extra);
                    context.sendBroadcast(intent2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            try {
                // Same rule as the received case: an empty payload is dropped, and any exception
                // is printed and swallowed.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!StringUtils.isEmpty(extra)) {
                    Intent intent2 = new Intent("com.jalrarix.aizuna.NotificationReceiver");
                    intent2.putExtra("type", JPushInterface.ACTION_NOTIFICATION_OPENED);
                    intent2.putExtra("extra", extra);
                    context.sendBroadcast(intent2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the intent lacks the connection extra.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Logs every bundle entry, reading each with the getter for its known type. The notification
     * id is read as an int and the connection flag as a boolean; any other key is read as a
     * string.
     */
    private static void printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Everything goes out in one log entry, one line per key, each starting with a newline; an
        // empty bundle logs an empty string.
        Log.d(TAG, sb.toString());
    }

}
