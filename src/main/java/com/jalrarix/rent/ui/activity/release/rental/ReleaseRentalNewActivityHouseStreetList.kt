/*
 * One process-wide mutable MainItem list, created empty on first access.
 */
package com.jalrarix.rent.ui.activity.release.rental

import com.jalrarix.rent.bean.housesizer.MainItem

internal val ReleaseRentalNewActivityHouseStreetList: ArrayList<MainItem> by lazy { ArrayList<MainItem>() }
