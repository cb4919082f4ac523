/*
 * Click handler for one panorama list item. It passes the item's PanoramaEntity to the activity's
 * onItemClick through the holder.
 */
package com.jalrarix.rent.ui.activity.other

import android.view.View

import com.jalrarix.rent.bean.HouseDetailModel

class PanoramaItemClickListener(private val holder: PanoramaActivity.ItemHolder, private val data: HouseDetailModel.PanoramaEntity): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.activity.onItemClick(data)
    }
}
