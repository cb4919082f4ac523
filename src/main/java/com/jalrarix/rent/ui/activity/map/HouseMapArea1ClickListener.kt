/*
 * Handles a tap on a first-level area button in the map's area picker. Tapping the area already
 * held in activity.parentID, or tapping the "-1" button, clears both selection IDs, resets the
 * label to 所有区域 and rebuilds the first grid through loadGridMapArea1. Tapping any other area
 * stores its tag as parentID, clears defaultBlockInfoModels, asks the activity for that area's
 * second-level grid, swaps grid_map_area_1 for grid_map_area_2 and logs an analytics click.
 * defaultBlockDisposable is disposed first, which stops that earlier subscription from delivering
 * after the selection changes.
 */
package com.jalrarix.rent.ui.activity.map

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayout
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.jalrarix.analytics.AnalyticsAgent

class HouseMapArea1ClickListener(private val textView: TextView, private val latlng: LatLng, private val activity: HouseMapActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        activity.defaultBlockDisposable?.dispose()
        activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nums_load).visibility=View.GONE
        // 如果与上次选择相同，直接返回上一级
        if (activity.parentID.toString()==textView.tag) {
            // This branch runs when parentID as text equals the tag. The tag must be a String for
            // this to match: parentID 5 matches "5" but not an Int 5. When parentID is already -1,
            // the "-1" button matches here too and is given the gray style.
            textView.setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_gray)
            textView.setTextColor(Color.parseColor("#333333"))
            activity.childID=-1      // 二级tag设置为-1
            activity.parentID=-1     // 一级tag设置为-1
            activity.map_nav_value="所有区域"
            activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text="所有区域"
            activity.loadGridMapArea1()
        } else {
            // 所有按钮恢复颜色
            val count=activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_1).childCount
            // Every child is reset to the unselected style. Each child is cast to TextView, so any
            // other view type in grid_map_area_1 throws ClassCastException.
            for (i in 0 until count) {
                (activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_1).getChildAt(i) as TextView).setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_gray)
                (activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_1).getChildAt(i) as TextView).setTextColor(Color.parseColor("#333333"))
            }
            // The tapped button is highlighted only after the reset loop, so it is the only one
            // left orange.
            textView.setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_orange)
            textView.setTextColor(ContextCompat.getColor(activity, com.jalrarix.rent.R.color.colorPrimary))
            // A tag of "-1" marks the all-areas button. parentID is not -1 at this point, because
            // the first branch would have taken it, so this path switches from one area back to
            // all areas.
            if (textView.tag=="-1") {
                // 如果为所有区域，重新加载一级区域
                activity.childID=-1      // 二级tag设置为-1
                activity.parentID=-1     // 一级tag设置为-1
                activity.map_nav_value="所有区域"
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text="所有区域"
                activity.loadGridMapArea1()
            } else {
                // Any tag other than "-1" must be integer text, or toInt throws
                // NumberFormatException.
                activity.parentID=textView.tag.toString().toInt()      // 设置一级tag为点击目标tag
                // 置空基本板块数据
                activity.defaultBlockInfoModels=null
                activity.loadGridMapArea2(textView.tag.toString(), textView.text.toString(), latlng)
                // The second-level grid replaces the first. HouseMapArea2ClickListener's "-1" path
                // reverses this swap.
                activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_1).visibility=View.GONE
                activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).visibility=View.VISIBLE
                // map_nav_value and the tv_map_nav_value text are written together in every
                // branch, and they must stay in step.
                activity.map_nav_value=textView.text.toString()
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text=textView.text

                // The payload is the map's toString, for example {区属信息=<area name>}.
                val arg=HashMap<String, String>()
                arg.put("区属信息", textView.text.toString())
                AnalyticsAgent.onCustomClick(activity.localClassName, "Map-Area-Area", arg.toString())
            }
        }
    }

}
