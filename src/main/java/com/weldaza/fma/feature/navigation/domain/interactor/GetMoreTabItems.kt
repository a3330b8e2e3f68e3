/*
 * Builds the ordered list of entries for the More tab and emits it once from a cold flow each time
 * it is collected. Login status and the selected gym's info and settings are read first. Each
 * entry is then added in a fixed order, gated by those values, by the gift-card flag and by the
 * master location lookup, so the list follows the order of the add calls below.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import usecase.UseCase
import giftcard.GiftCardsEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import masterlocation.MasterLocationParams
import moretab.MoreTabItem

class GetMoreTabItems(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getLocationMode: GetLocationMode,
    private val getPrimarySubscriberClientCheckInId: GetPrimarySubscriberClientCheckInId,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getMasterLocationId: GetMasterLocationId,
    private val giftCardsEnabled: GiftCardsEnabled,
) : UseCase<Unit, List<MoreTabItem>> {
    override fun invoke(
        param: Unit?,
    ): Flow<List<MoreTabItem>> = flow {
        // Read once per collection; every later login check uses this snapshot, so a status change
        // during the build cannot mix states.
        val isLoggedIn = getUserLoginStatus() == LoginStatus.AUTHENTICATED
        val gymInfo = getSelectedGymInfo.fetch()
        val gymSettings = gymInfo.settings()

        ArrayList<MoreTabItem>().apply {
            if (isLoggedIn && gymSettings.clientCheckInEnabled) {
                // No check-in entry is added when the subscriber has no check-in id, even with
                // check-in enabled; only the first value of the location-mode flow is used.
                getPrimarySubscriberClientCheckInId()?.also {
                    val locationSelection = getLocationMode().first()
                    add(
                        when {
                            locationSelection.hidesAccessKey() ->
                                MoreTabItem.ClientCheckIn(
                                    subscriberClientCheckInId = it,
                                    clientCheckInDefault = gymSettings.clientCheckInDefault(),
                                )
                            else ->
                                MoreTabItem.ClientCheckIn(
                                    subscriberClientCheckInId = it,
                                    clientCheckInDefault = gymSettings.clientCheckInDefault(),
                                    accessKey = gymInfo.details().accessKey()
                                )
                        }
                    )
                }
            }

            // Login and gift cards are exclusive: signed-out users get Login, and signed-in users
            // get Gift Cards only when that flag is on.
            if (!isLoggedIn) {
                add(MoreTabItem.Login)
            } else {
                if (giftCardsEnabled()) {
                    add(MoreTabItem.GiftCards)
                }
            }

            if (gymSettings.promoGroupsEnabled) {
                gymInfo.promoGroups().forEach {
                    add(
                        MoreTabItem.PromoGroup(it)
                    )
                }
            }

            if (isLoggedIn && gymSettings.reservationsEnabled) {
                add(MoreTabItem.Reservations)
            }

            if (gymSettings.masterLocationEnabled) {
                val masterLocationId = getMasterLocationId.fetch(
                    MasterLocationParams(gymInfo.siteId().toInt(), gymInfo.locationId())
                )

                // Only a positive id adds the entry; for example, 0 leaves it out.
                if (masterLocationId > 0L) {
                    add(MoreTabItem.MasterLocation)
                }
            }

            // These three entries are added for every user and gym.
            add(MoreTabItem.Settings)
            add(MoreTabItem.Help)
            add(MoreTabItem.Notifications)

            if (isLoggedIn) {
                add(MoreTabItem.Logout)
            }
        }.also {
            // A single list is emitted, then the flow completes.
            emit(it)
        }
    }
}
