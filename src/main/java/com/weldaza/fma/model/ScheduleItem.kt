package com.weldaza.fma.model

import java.io.Serializable
import java.time.LocalDateTime

/**
 * A bookable or booked session; Serializable so that it survives in the saved state. A null
 * [localBookableEndDateTime] means the session has a fixed end.
 */
data class ScheduleItem(
    val id: Long,
    val sessionType: SessionType?,
    val staff: Staff?,
    val location: Location?,
    val localStartDateTime: LocalDateTime?,
    val localEndDateTime: LocalDateTime?,
    val localBookableEndDateTime: LocalDateTime?,
) : Serializable {
    /** [defaultTimeLength] is in minutes. */
    data class SessionType(val id: Long, val name: String, val defaultTimeLength: Int) : Serializable

    /**
     * Inside ScheduleItem, this nested class shadows com.weldaza.fma.model.Location, so the
     * location field uses it. Every field type here is Serializable, as saved state requires.
     */
    data class Location(val id: Long, val name: String) : Serializable
}
