package entity

import java.util.Date

/** An appointment as the API booked it. */
data class AppointmentBooking(
    val id: Long,
    val staffId: String,
    val locationId: String,
    val startTime: Date,
    val endTime: Date,
    val notes: String,
)
