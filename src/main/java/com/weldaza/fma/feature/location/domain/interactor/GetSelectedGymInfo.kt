package com.weldaza.fma.feature.location.domain.interactor

import com.weldaza.fma.core.data.remote.service.GymService
import com.weldaza.fma.model.GymInfo
import site.SiteId

/** The app is built for one gym: its info comes from the API for the configured site. */
class GetSelectedGymInfo(private val gymService: GymService, private val siteId: SiteId) {
    /**
     * Each call is a new request. The result is not kept.
     */
    suspend fun fetch(): GymInfo = gymService.getGymInfo(siteId.stringValue)
}
