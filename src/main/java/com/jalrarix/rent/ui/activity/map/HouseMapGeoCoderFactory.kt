/*
 * A factory lambda that returns a new GeoCoder instance on each call.
 */
package com.jalrarix.rent.ui.activity.map

import com.baidu.mapapi.search.geocode.GeoCoder

val geoCoderFactory: () -> GeoCoder = {
    GeoCoder.newInstance()
}
