/*
 * Reacts to loading the config for a newly chosen city. On start it shows a loading dialog, and on
 * success or failure it closes that dialog in a block posted to layout_map_nav. On success the
 * block stores the city and rebuilds the current street and point from bdLocation. It then runs
 * tab1Click and shows or hides the metro and area choices from the city's flags. loadStart must
 * run before either outcome, since mLoading is lateinit and closing it earlier throws.
 */
package com.jalrarix.rent.ui.activity.map

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ToastUtils
import com.jalrarix.rent.bean.OpenCityInfoResponse
import com.jalrarix.rent.params.AppRentFileConfig
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog
import org.greenrobot.eventbus.EventBus

// 切换城市配置加载回调
class HouseMapCityChangeListener(private val activity: HouseMapActivity, private val city: OpenCityInfoResponse):AppRentFileConfig.LoadConfigListener {

    internal lateinit var mLoading:NetworkLoadingDialog

    override fun loadStart() {
        mLoading= NetworkLoadingDialog.getInstance(activity.getString(com.jalrarix.rent.R.string.app_change_city_hint))
        mLoading.show(activity)
    }

    override fun loadSuccess() {
        // The UI work is posted to the view's message queue. The toast and the EventBus event
        // below are issued without waiting for it.
        activity.findViewById<LinearLayout>(com.jalrarix.rent.R.id.layout_map_nav).post {
            mLoading.close()
            // 显示并更改导航"城市选择"城市信息
            activity.cityInfo=city
            // With no bdLocation this becomes null.
            activity.currentLocationText=activity.bdLocation?.address?.street
            // Without a location fix there is no current point, and tab1Click says so.
            activity.currentLatlng=activity.bdLocation?.let { LatLng(it.latitude, it.longitude) }
            activity.tab1Click()
            // subway equal to 1 shows tv_map_choice_3 and any other value hides it. area does the
            // same for tv_map_choice_2.
            if (city.subway==1) {
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_choice_3).visibility=View.VISIBLE
            } else {
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_choice_3).visibility=View.GONE
            }
            if (city.area==1) {
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_choice_2).visibility=View.VISIBLE
            } else {
                activity.findViewById<TextView>(com.jalrarix.rent.R.id.tv_map_choice_2).visibility=View.GONE
            }
        }
        ToastUtils.showShort("切换成功")
        // Subscribers receive a newly constructed, empty OpenCityInfoResponse, not city.
        EventBus.getDefault().post(OpenCityInfoResponse())
    }

    override fun loadFailed() {
        activity.findViewById<LinearLayout>(com.jalrarix.rent.R.id.layout_map_nav).post {
            mLoading.close()
        }
        ToastUtils.showShort(activity.getString(com.jalrarix.rent.R.string.app_network_error))
    }

}
