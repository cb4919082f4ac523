/*
 * Gets one location fix from a single lazily built Baidu LocationClient and hands it to a caller's
 * callback. readLocation either replays the cached fix or stores the callback and starts the
 * client. The listener then invokes the callback, caches any non-null fix, and calls stopLocation,
 * which clears the callback. readCity returns the city info held by AppConfig.
 */
package com.jalrarix.rent.utils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.Utils
import com.jalrarix.rent.bean.OpenCityInfoResponse
import com.jalrarix.rent.params.AppConfig

object LocationUtils {

    @JvmStatic
    fun readLocation(action: ((BDLocation?) -> Unit)?) {
        // A cached fix is replayed only when a callback is given; a null action still starts the
        // client so the fix gets cached.
        when {
            //避免多次调用
            currentLocation != null && action != null -> action.invoke(currentLocation)
            else -> {
                // A second call before the fix arrives overwrites this callback, so only the
                // latest caller is notified.
                LocationUtils.action = action
                locationClient.start()
            }
        }
    }

    @JvmStatic
    fun stopLocation() {
        locationClient.stop()
        this.action = null
    }

    @JvmStatic
    fun readCity(): OpenCityInfoResponse {
        return AppConfig.getInstance().cityInfo
    }

    /**
     * 定位客户端
     */
    private val locationClient: LocationClient by lazy {
        LocationClient(Utils.getApp()).apply {
            registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(p0: BDLocation?) {
                    if (p0 != null) {
                        action?.invoke(p0)
                        currentLocation = p0
                    } else {
                        action?.invoke(null)
                    }
                    // Stopping after the first result means the 10-second scanSpan yields a single
                    // fix per start.
                    stopLocation()
                }
            })
            locOption = locationClientOption
        }
    }
    /**
     * 当前定位
     */
    private var currentLocation: BDLocation? = null
    @Volatile
    private var action: ((BDLocation?) -> Unit)? = null
    /**
     * 定位参数
     */
    private val locationClientOption: LocationClientOption by lazy {
        LocationClientOption().apply {
            openGps = true
            coorType = "bd09ll"
            scanSpan = 1000 * 10
            addrType = "all"
            setIsNeedAddress(true)
        }
    }
}
