package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.core.data.remote.service.GymService
import masterlocation.MasterLocationParams

/** The location that heads the gym's group of locations; 0 when there is none. */
class GetMasterLocationId(private val gymService: GymService) {
    /**
     * Returns the API's value as is. Request errors reach the caller.
     */
    suspend fun fetch(params: MasterLocationParams): Long =
        gymService.getMasterLocation(params.siteId, params.locationId).masterLocationId
}
