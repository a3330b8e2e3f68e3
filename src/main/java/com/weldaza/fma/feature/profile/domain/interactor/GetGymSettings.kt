/*
 * Gets the app's gym settings by fetching the configured gym's info and reading its settings.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.model.GymSettings

class GetGymSettings(private val getSelectedGymInfo: GetSelectedGymInfo) {
    suspend operator fun invoke(): GymSettings = getSelectedGymInfo.fetch().settings()
}
