package com.weldaza.fma.model

/** The app's gym as the API describes it. */
class GymInfo(
    private val siteId: Long,
    private val location: Location,
    private val settings: GymSettings,
) {
    fun siteId() = siteId

    fun location() = location

    fun settings() = settings
}
