/*
 * Holds what the API gives for the gym: its site id, location, settings, details and promo groups,
 * each read through an accessor. locationId() reads the location's own id.
 */
package com.weldaza.fma.model

import com.weldaza.fma.core.domain.WapPromoGroupEntity

/** The app's gym as the API describes it. */
class GymInfo(
    private val siteId: Long,
    private val location: Location,
    private val settings: GymSettings,
    private val details: GymDetails,
    private val promoGroups: List<WapPromoGroupEntity>,
) {
    fun siteId() = siteId

    fun location() = location

    fun locationId() = location.locationId

    fun settings() = settings

    fun details() = details

    fun promoGroups() = promoGroups
}
