/*
 * When run, asks for coarse location, fine location and phone-state permission. On grant it tries
 * to enable Wi-Fi and reads the location through LocationUtils. A fix with city, address and
 * street is stored in bdLocation and drawn as the my-location point. Only the first such fix moves
 * the map, guarded by isFirstLoc. A failed read shows 无法获取当前位置 once, and only while currentLatlng
 * is null and isFirstFailLoc is true. Denial shows the same message every time.
 */
package com.jalrarix.rent.ui.activity.map

import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MyLocationData
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrarix.rent.utils.LocationUtils
import com.renyu.commonlibrary.baseact.BaseActivity

class HouseMapLocationPermissionRunnable(private val activity: HouseMapActivity): Runnable {
    override fun run() {
        val permissions= arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE)
        activity.checkPermission(permissions, "请授予定位权限", object: BaseActivity.OnPermissionCheckedListener {
            override fun checked(isChecked: Boolean) {
            }
            override fun grant() {
                // 尝试打开WiFi
                NetworkUtils.setWifiEnabled(true)
                // The location handed to the callback may be null. All four fields are checked
                // before any of them is used.
                LocationUtils.readLocation({ mLocation ->
                    if (mLocation!=null&&mLocation.city!=null&&mLocation.address!=null&&mLocation.address.street!=null) {
                        activity.bdLocation=mLocation
                        // 设置定位数据
                        val locData= MyLocationData.Builder().accuracy(mLocation.radius).latitude(mLocation.latitude).longitude(mLocation.longitude).build()
                        activity.baiduMap.setMyLocationData(locData)
                        // 首次更新地图位置
                        if (!activity.isFirstLoc) {
                            // The flag is set before the map moves, so later fixes only update the
                            // location dot.
                            activity.isFirstLoc=true
                            // This is a substring test. A located city that contains city_name,
                            // for example "XX市" against "XX", counts as inside the city. Otherwise
                            // the map starts at the chosen city's stored coordinates, labelled
                            // with the city name plus 市政府.
                            if (mLocation.city.indexOf(activity.cityInfo.city_name)!=-1) {
                                activity.updateFirstLocation(mLocation, mLocation.address.street)
                            } else {
                                // The new BDLocation carries only a latitude and a longitude.
                                val bdLocation=BDLocation()
                                bdLocation.latitude=activity.cityInfo.lat.toDouble()
                                bdLocation.longitude=activity.cityInfo.lng.toDouble()
                                activity.updateFirstLocation(bdLocation, activity.cityInfo.city_name+"市政府")
                            }
                        }
                    }
                    // 定位失败
                    else if (activity.currentLatlng==null&&activity.isFirstFailLoc) {
                        // Clearing the flag limits the failure message to one showing.
                        activity.isFirstFailLoc=false
                        activity.map_nav_value="无法获取当前位置"
                        activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text="无法获取当前位置"
                        ToastUtils.showShort("无法获取当前位置")
                    }
                })
            }

            override fun denied() {
                // Unlike the failure path, this runs on every denial without a once-only flag.
                activity.map_nav_value="无法获取当前位置"
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_nav_value).text="无法获取当前位置"
                ToastUtils.showShort("无法获取当前位置")
            }
        })
    }
}
