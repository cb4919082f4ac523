/*
 * Property delegate for the map's filter data. After every assignment, equal values included, it
 * shows view_map_filter_point when exitAnyFilter reports a filter on the new value. Otherwise it
 * makes the view INVISIBLE, which keeps its layout space.
 */
package com.jalrarix.rent.ui.activity.map

import android.view.View
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HouseMapFilterObserver(initialValue: HouseFilterData, private val activity: HouseMapActivity):ObservableProperty<HouseFilterData>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: HouseFilterData, newValue: HouseFilterData) {
        if (newValue.exitAnyFilter()) {
            activity.findViewById<View>(com.jalrarix.rent.R.id.view_map_filter_point).visibility=View.VISIBLE
        } else {
            activity.findViewById<View>(com.jalrarix.rent.R.id.view_map_filter_point).visibility= View.INVISIBLE
        }
    }

}
