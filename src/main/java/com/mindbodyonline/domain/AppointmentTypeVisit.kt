/*
 * Three nested records give the id and name of the visit's staff, location and session type; the
 * session type also carries a default length. Alongside the times and notes, the Cancelled,
 * Cancellable and LateCancel flags are kept as sent.
 */
package com.mindbodyonline.domain

import java.util.Date

/** An appointment visit as the API sends it. */
data class AppointmentTypeVisit(
    val Id: Long,
    val StartDateTime: Date,
    val EndDateTime: Date,
    val Staff: StaffRef,
    val Location: LocationRef,
    val SessionType: SessionTypeRef,
    val Notes: String?,
    val Cancelled: Boolean,
    val Cancellable: Boolean,
    val LateCancel: Boolean,
) {
    data class StaffRef(val id: Long, val name: String)

    data class LocationRef(val id: Long, val name: String)

    data class SessionTypeRef(val id: Long, val name: String, val defaultTimeLength: Int)
}
