/*
 * A factory lambda that returns a new, empty list of map markers on each call.
 */
package com.jalrarix.rent.ui.activity.map

import com.baidu.mapapi.map.Marker

val markersFactory: () -> ArrayList<Marker> = {
    ArrayList<Marker>()
}
