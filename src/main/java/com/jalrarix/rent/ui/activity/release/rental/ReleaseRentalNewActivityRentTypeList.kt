/*
 * One process-wide mutable list of house-type config beans, created empty on first access.
 */
package com.jalrarix.rent.ui.activity.release.rental

import com.jalrarix.rent.bean.RentAllConfigBean

internal val ReleaseRentalNewActivityRentTypeList: ArrayList<RentAllConfigBean.RentHousetypeBean> by lazy { ArrayList<RentAllConfigBean.RentHousetypeBean>() }
