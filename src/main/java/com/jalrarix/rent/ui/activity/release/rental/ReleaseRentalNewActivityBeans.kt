/*
 * Caches the global config from AppRentFileConfig's singleton, read once on first use; it may be
 * null.
 */
package com.jalrarix.rent.ui.activity.release.rental

import com.jalrarix.rent.bean.RentAllConfigBean
import com.jalrarix.rent.params.AppRentFileConfig

internal val ReleaseRentalNewActivityBeans: RentAllConfigBean? by lazy {
    AppRentFileConfig.getInstance().globalConfig
}
