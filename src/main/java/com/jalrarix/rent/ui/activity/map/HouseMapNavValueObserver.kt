/*
 * Property delegate for the navigation label. After each assignment it sets the visibility of
 * iv_map_nav_value_delete according to activity.tab. Tab 1 always hides the icon. Tabs 2 and 3
 * decide from the new text, and any other tab value leaves the icon as it was.
 */
package com.jalrarix.rent.ui.activity.map

import android.view.View
import android.widget.ImageView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

//tab不为1且导航值不含“所有”时显示删除按钮
class HouseMapNavValueObserver(initialValue: String, private val activity: HouseMapActivity):ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        when (activity.tab) {
            1 -> {
                activity.findViewById<ImageView>(com.jalrarix.rent.R.id.iv_map_nav_value_delete).visibility=View.GONE
            }
            2, 3 -> {
                // 所有区域 and 所有地铁线路 hide the icon. A label without 所有, such as 无法获取当前位置, shows it.
                if (newValue.indexOf("所有")!=-1) {
                    activity.findViewById<ImageView>(com.jalrarix.rent.R.id.iv_map_nav_value_delete).visibility=View.GONE
                } else {
                    activity.findViewById<ImageView>(com.jalrarix.rent.R.id.iv_map_nav_value_delete).visibility=View.VISIBLE
                }
            }
        }
    }

}
