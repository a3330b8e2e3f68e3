/*
 * The body that BookingService posts to book an appointment: optional ids, start and end times,
 * and notes.
 */
package booking

import java.util.Date

data class BookingRequest(
    val classDescriptionId: String?,
    val staffId: String?,
    val locationId: String?,
    val startTime: Date,
    val endTime: Date,
    val notes: String,
)
