package com.jalrarix.rent.framework

import com.jalrarix.rent.framework.viewmodles.HouseDetailsRepository

object RepositoryManager {

    /**
     * Drops the cached data, e.g. after signing in, when it may differ for the new user.
     */
    @JvmStatic
    fun clearCache() {
        HouseDetailsRepository.clear()
    }
}
