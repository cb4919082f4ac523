/*
 * Confirm-button handler for the call dialog. It logs an analytics click tagged success=1, closes
 * the loading dialog, then runs the activity's callLog and call, in that order.
 */
package com.jalrarix.rent.ui.activity.home

import android.view.View

import java.util.HashMap

class CallHouseLordConfirmListener(private val dialogCreate: CallHouseLordDialogCreate): View.OnClickListener {
    override fun onClick(v: View?) {
        val mapTag = HashMap<String, String>()
        mapTag["success"] = "1"
        dialogCreate.activity.AnalyticsClick("HouseDetail-ContactLandlord", mapTag)
        dialogCreate.activity.mLoading.setFinish()
        dialogCreate.activity.callLog()
        dialogCreate.activity.call()
    }
}
