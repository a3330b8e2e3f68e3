/*
 * Tests the More tab items the StandInApplication builds for signed-out and signed-in users,
 * changing preferences and standIn data per case. names shows promo groups by their name and other
 * items by class name, so each expected list gives the full order.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.google.gson.JsonArray
import com.weldaza.fma.app.StandInApplication
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import moretab.MoreTabItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetMoreTabItemsTest {
    private val app = RuntimeEnvironment.getApplication() as StandInApplication

    /**
     * single() needs the flow to emit exactly one list and complete.
     */
    private fun items() = runBlocking { app.getMoreTabItems().single() }

    /**
     * commit() writes at once, so the next items() call sees the user.
     */
    private fun signIn(userId: String) = app.preferences.edit().putString(GetUserLoginStatus.KEY, userId).commit()

    private fun names(items: List<MoreTabItem>) = items.map {
        if (it is MoreTabItem.PromoGroup) it.promoGroup.name else it.javaClass.simpleName
    }

    @Test
    fun signedOutShowsLoginPromoGroupsInOrderAndTheFixedItems() {
        assertEquals(
            listOf("Login", "New member offers", "Summer classes", "Settings", "Help", "Notifications"),
            names(items()),
        )
    }

    @Test
    fun signedInShowsCheckInWithAccessKeyGiftCardsReservationsMasterLocationAndLogoutLast() {
        signIn("u-100")
        // An entry in the standIn masterLocations object lets the MasterLocation item in.
        app.standIn.data.getAsJsonObject("masterLocations").addProperty("1", 3)

        val items = items()

        assertEquals(MoreTabItem.ClientCheckIn("100015", true, "4417-2290"), items.first())
        // When signed in, Login gives way to ClientCheckIn and GiftCards ahead of the promo
        // groups, with Reservations and MasterLocation after them and Logout last.
        assertEquals(
            listOf("ClientCheckIn", "GiftCards", "New member offers", "Summer classes", "Reservations",
                "MasterLocation", "Settings", "Help", "Notifications", "Logout"),
            names(items),
        )
    }

    @Test
    fun locationModeThatHidesTheAccessKeyLeavesItOut() {
        signIn("u-100")
        app.preferences.edit().putString(GetLocationMode.KEY, LocationMode.ALL_LOCATIONS.name).commit()

        // In ALL_LOCATIONS mode the check-in item keeps its id, but its last value becomes null.
        assertEquals(MoreTabItem.ClientCheckIn("100015", true, null), items().first())
    }

    @Test
    fun noCheckInIdNoGiftCardsAndNoMasterLocationLeaveTheirItemsOut() {
        signIn("u-200")
        // An empty giftCardSites array hides GiftCards; this user also gets no check-in item and
        // no MasterLocation.
        app.standIn.data.add("giftCardSites", JsonArray())

        assertEquals(
            listOf("New member offers", "Summer classes", "Reservations", "Settings", "Help", "Notifications", "Logout"),
            names(items()),
        )
    }
}
