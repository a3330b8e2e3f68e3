/*
 * Holds the data shown for an upcoming visit, including its enrollment, cancellation and spot
 * reservation states, and derives two time flags from the visit's date. Both flags are recomputed
 * from the current clock on every read, and both are false unless the date is a
 * VisitDateTime.Scheduled.
 */
package com.weldaza.fma.feature.home.presentation

import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import schedule.ContentFormat
import schedule.VisitDateTime
import java.time.ZonedDateTime

data class NextVisitState(
    val visitId: Long,
    val type: VisitType,
    val instanceId: Long,
    val contentFormat: ContentFormat,
    val name: String,
    val dateTime: VisitDateTime,
    val siteId: Long,
    val staffImageUrl: String?,
    val enrollmentState: EnrollmentState,
    val cancellationState: VisitCancellationState,
    val spotReservationState: SpotReservationState
) {

    /**
     * Indicates if this visit has started.
     */
    val isStarted: Boolean
        get() {
            // Only a scheduled visit has a start time to compare against; every other
            // VisitDateTime variant counts as not started.
            return when (dateTime) {
                is VisitDateTime.Scheduled -> ZonedDateTime.now().isAfter(dateTime.startDateTime)
                else -> false
            }
        }

    /**
     * Indicates if this visit starts within the next 60 minutes or has already started.
     */
    val isStartingSoon: Boolean
        get() {
            // For example, a start of 18:00 gives a threshold of 17:00, so any read after 17:00
            // returns true, including reads after the visit has started.
            return when (dateTime) {
                is VisitDateTime.Scheduled -> ZonedDateTime.now().isAfter(
                    dateTime.localStartDateTime.minusMinutes(60L)
                )
                else -> false
            }
        }
}
