package com.weldaza.fma.model

/**
 * Per-gym flags that switch app features on or off.
 */
data class GymSettings(
    val categoryIds: List<String>?,
    val appointmentBookingEnabled: Boolean,
    val clientCheckInEnabled: Boolean,
    val promoGroupsEnabled: Boolean,
    val reservationsEnabled: Boolean,
    val masterLocationEnabled: Boolean,
    private val clientCheckInDefault: Boolean,
) {
    /** Whether the check-in screen opens on the client's check-in code rather than the gym's access key. */
    fun clientCheckInDefault() = clientCheckInDefault
}
