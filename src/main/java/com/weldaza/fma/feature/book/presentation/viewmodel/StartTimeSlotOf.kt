package com.weldaza.fma.feature.book.presentation.viewmodel

import java.time.LocalDateTime
import appointment.StartTimes

// The user's choice takes precedence, then the visit's start, then the schedule item's, then the first listed time.
internal fun AppointmentDetailViewModel.PossibleStartTimes.startTimeSlotOf(all: List<LocalDateTime>): StartTimes? {
    val selection: LocalDateTime? = fromUser
        ?: fromVisit
        ?: fromScheduleItem
        ?: all.firstOrNull()

    // Null only when every candidate is null and the list is empty.
    return selection?.let { StartTimes(all, selection) }
}
