/*
 * Fetches one staff member from the gym service, using the site id and staff id in the params.
 */
package com.weldaza.fma.feature.staff.domain.interactor

import com.weldaza.fma.core.data.remote.service.GymService
import com.weldaza.fma.model.Staff
import staff.StaffParams

class GetStaff(private val gymService: GymService) {
    suspend operator fun invoke(params: StaffParams): Staff = gymService.getStaff(params.siteId, params.staffId)
}
