/*
 * Binds each house-type bean to an item_house_type row, showing its value and setting the
 * TextView's selected state from the bean's isSelected flag; each time a selected row is bound,
 * the adapter records that row's layout position.
 */
package com.jalrarix.rent.ui.adpter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.RentAllConfigBean

/**
 * 发布租房的房屋类型 Adapter
 *
 */

class HouseRentTypeAdapter(dataList: List<RentAllConfigBean.RentHousetypeBean>) : BaseQuickAdapter<RentAllConfigBean.RentHousetypeBean, BaseViewHolder>(R.layout.item_house_type, dataList) {
    /**
     * Starts at 0 and changes only when a selected row is bound, so it holds the last such bind.
     */
    var mLastSelectedPosition = 0
    override fun convert(helper: BaseViewHolder, item: RentAllConfigBean.RentHousetypeBean) {
        helper.setText(R.id.tv_rent_type, item.value)
        val view = helper.getView<TextView>(R.id.tv_rent_type)
        // A null isSelected counts as unselected.
        view.isSelected = item.isSelected == true
        if (item.isSelected == true) {
            mLastSelectedPosition = helper.layoutPosition
        }
    }
}
