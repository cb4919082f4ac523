/*
 * Opens a payment-related screen chosen by the "from" string extra. The lease-record label maps to
 * SelfLeaseRecordActivity and the month-pay label to MyMonthPayActivity. Any other value starts
 * nothing.
 */
package com.jalrarix.rent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrarix.rent.ui.activity.self.MyMonthPayActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseRecordActivity;

public class PayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        Class clz = null;
        if (from.equals("我的租约")) {
            clz = SelfLeaseRecordActivity.class;
        } else if (from.equals("我的月付")) {
            clz = MyMonthPayActivity.class;
        }
        if (clz != null) {
            Intent myIntent = new Intent(context, clz);
            // Reuses an instance already on the stack. NEW_TASK is needed because a receiver's
            // context is not an Activity.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        }
    }
}
