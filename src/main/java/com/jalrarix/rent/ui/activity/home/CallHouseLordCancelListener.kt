/*
 * Cancel-button handler for the call dialog: it finishes the activity's loading dialog and places
 * no call.
 */
package com.jalrarix.rent.ui.activity.home

import android.view.View

class CallHouseLordCancelListener(private val dialogCreate: CallHouseLordDialogCreate): View.OnClickListener {
    override fun onClick(v: View?) {
        dialogCreate.activity.mLoading.setFinish()
    }
}
