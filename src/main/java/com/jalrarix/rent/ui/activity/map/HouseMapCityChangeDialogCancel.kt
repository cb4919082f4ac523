/*
 * Forwards a LoadingDialog cancel to that same dialog's setFinish call.
 */
package com.jalrarix.rent.ui.activity.map

import com.jalrarix.rent.utils.LoadingDialog

class HouseMapCityChangeDialogCancel(private val dialog: LoadingDialog):LoadingDialog.OnDialogCancel {
    override fun onCancel() {
        dialog.setFinish()
    }
}
