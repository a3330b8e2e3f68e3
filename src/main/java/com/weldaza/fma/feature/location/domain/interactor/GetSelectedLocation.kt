/*
 * Gets the app's location by fetching the configured gym's info and taking its location.
 */
package com.weldaza.fma.feature.location.domain.interactor

import com.weldaza.fma.model.Location

class GetSelectedLocation(private val getSelectedGymInfo: GetSelectedGymInfo) {
    suspend operator fun invoke(): Location = getSelectedGymInfo.fetch().location()
}
