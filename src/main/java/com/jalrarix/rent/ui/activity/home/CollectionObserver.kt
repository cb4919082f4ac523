/*
 * Handles a new collection state for the house. It updates the activity's display, stores the
 * value in mHouseInfo.hasCollected and posts a CollectionResponse on the default EventBus. Null
 * values are ignored.
 */
package com.jalrarix.rent.ui.activity.home

import android.arch.lifecycle.Observer

import com.jalrarix.rent.bean.CollectionResponse

import org.greenrobot.eventbus.EventBus

class CollectionObserver(private val activity: HouseDetails2Activity): Observer<Int> {
    override fun onChanged(integer: Int?) {
        if (null != integer) {
            activity.updateCollection(integer)
            activity.mHouseInfo.hasCollected = integer
            EventBus.getDefault().post(CollectionResponse())
        }
    }
}
