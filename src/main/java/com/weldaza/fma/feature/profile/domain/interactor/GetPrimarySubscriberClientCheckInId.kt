/*
 * Looks up the primary subscriber's client check-in id for the stored identity user id. It returns
 * null without any service call when no id is stored.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import android.content.SharedPreferences
import com.weldaza.fma.core.data.remote.service.UserGatewayService

class GetPrimarySubscriberClientCheckInId(
    private val userGatewayService: UserGatewayService,
    private val preferences: SharedPreferences,
) {
    suspend operator fun invoke(): String? =
        preferences.getString(GetUserLoginStatus.KEY, null)?.let { userGatewayService.getPrimarySubscriber(it).clientCheckInId }
}
