/*
 * Handles a tap on a second-level block button and picks one of three paths from the tag. A tag of
 * "-1" returns to the first-level grid and resizes its scroll area. A tag equal to the current
 * childID restores the parent label. Any other tag sets the label to "parent·block", keeps the
 * button in activity.textViewClick, animates the map to latlng at zoom 15 and requests that
 * block's community list. A second check against childID then restyles the buttons and updates
 * childID. That check sees the old childID except after the "-1" path, so childID must be compared
 * before it is written. The default-block and community subscriptions are both disposed on entry.
 */
package com.jalrarix.rent.ui.activity.map

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayout
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.jalrarix.analytics.AnalyticsAgent

class HouseMapArea2ClickListener(private val textView: TextView, private val latlng: LatLng, private val activity: HouseMapActivity, private val parentText: String):View.OnClickListener {
    override fun onClick(v: View?) {
        activity.defaultBlockDisposable?.dispose()
        activity.communityDisposable?.dispose()
        activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nums_load).visibility=View.GONE
        // The tag is compared through toString here, so this test does not depend on the tag's
        // type, unlike the String equality used in the later checks.
        if (textView.tag.toString()=="-1") {
            // 如果是所有板块，直接返回一级
            activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_1).visibility=View.VISIBLE
            activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).visibility=View.GONE
            activity.map_nav_value=parentText
            activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text=parentText
            activity.textViewClick=null
            // Because childID is -1 before the final check, that check matches the "-1" tag and
            // takes its deselect path. The "-1" button is therefore styled gray and the reset loop
            // does not run.
            activity.childID=-1      // 设置为-1
            // 一级区域数量较多时限制滚动区域高度
            if (activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_1).childCount>12) {
                // When the first grid has more than 12 buttons, the scroll view is capped at
                // 130dp, converted to pixels by SizeUtils.dp2px. Otherwise it wraps its content.
                val layoutParams=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.height=SizeUtils.dp2px(130f)
                activity.findViewById<ScrollView>(com.jalrarix.rent.R.id.layout_innerscroll).layoutParams=layoutParams
            } else {
                // Fresh WRAP_CONTENT params replace any 130dp cap left by an earlier pass.
                activity.findViewById<ScrollView>(com.jalrarix.rent.R.id.layout_innerscroll).layoutParams=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                activity.findViewById<ScrollView>(com.jalrarix.rent.R.id.layout_innerscroll).requestLayout()
            }
            // The first-level list is shown from its top row.
            activity.findViewById<ScrollView>(com.jalrarix.rent.R.id.layout_innerscroll).scrollTo(0, 0)
        } else if (activity.childID.toString()==textView.tag) {
            // 如果与上次选择相同，直接返回二级
            activity.map_nav_value=parentText
            // On a repeat tap only the label goes back. The map position and the community list
            // are left as they are, and the final check clears childID.
            activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text=parentText
            activity.textViewClick=null
        } else {
            // 显示导航信息
            activity.map_nav_value=parentText+"·"+textView.text
            // For example, parent A and block B give the label "A·B".
            activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text=parentText+"·"+textView.text
            // textViewClick holds the selected button only on this path. The other two paths set
            // it to null.
            activity.textViewClick=textView
            // 更新地图位置
            val status=MapStatus.Builder().target(latlng).zoom(15f)
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status.build()))
            // 添加小区列表
            activity.loadCommunityHouse(activity.homeStreetRequestInfo(textView.tag.toString(), textView.text.toString()), activity.doComplete, activity.doError)

            // The payload prints as {板块信息=<block name>}.
            val arg=HashMap<String, String>()
            arg.put("板块信息", textView.text.toString())
            AnalyticsAgent.onCustomClick(activity.localClassName, "Map-Area-Atreet", arg.toString())
        }
        // Apart from the "-1" path, childID still holds the previous selection here. Comparing it
        // before assigning is what makes a second tap on the same button deselect it.
        if (activity.childID.toString()==textView.tag) {
            // 如果与上次选择相同，前一个按钮恢复颜色，并将二级tag设置为-1
            textView.setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_gray)
            textView.setTextColor(Color.parseColor("#333333"))
            activity.childID=-1
        } else {
            // 所有按钮恢复颜色
            val count=activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).childCount
            // The reset loop gives the "-1" button the orange selected style and every other
            // button gray. After the tapped button is highlighted below, both "-1" and the chosen
            // block appear orange. Each child is cast to TextView.
            for (i in 0 until count) {
                if (activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).getChildAt(i).tag=="-1") {
                    activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).getChildAt(i).setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_orange)
                    (activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(activity, com.jalrarix.rent.R.color.colorPrimary))
                } else {
                    activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).getChildAt(i).setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_gray)
                    (activity.findViewById<GridLayout>(com.jalrarix.rent.R.id.grid_map_area_2).getChildAt(i) as TextView).setTextColor(Color.parseColor("#333333"))
                }
            }
            textView.setBackgroundResource(com.jalrarix.rent.R.drawable.shape_stroke_orange)
            textView.setTextColor(ContextCompat.getColor(activity, com.jalrarix.rent.R.color.colorPrimary))
            // Only tags other than "-1" reach this line, because the "-1" path already set childID
            // to -1. These tags must be integer text.
            activity.childID=textView.tag.toString().toInt() // 设置二级tag为点击目标tag
        }
    }
}
