/*
 * LiveData observer that passes each non-null HouseDetailModel to the activity's loadHouseInfo.
 * Null values are dropped with no change.
 */
package com.jalrarix.rent.ui.activity.home

import android.arch.lifecycle.Observer

import com.jalrarix.rent.bean.HouseDetailModel

class HouseDetailObserver(private val activity: HouseDetails2Activity): Observer<HouseDetailModel> {
    override fun onChanged(model: HouseDetailModel?) {
        if (null != model) {
            activity.loadHouseInfo(model)
        }
    }
}
