package com.weldaza.fma.feature.book.presentation.viewmodel

import java.time.LocalDateTime
import schedule.StartTimeSlot

// The last candidate takes precedence, then the earlier ones, then the first listed time.
internal fun AppointmentDetailViewModel.StartTimeCandidates.startTimeSlotOf(all: List<LocalDateTime>): StartTimeSlot? {
    // Precedence runs fallback, then preferred, then selected, then the first listed time; the
    // first non-null wins.
    val selection: LocalDateTime? = fallback
        ?: preferred
        ?: selected
        ?: all.firstOrNull()

    // Null only when every candidate is null and the list is empty.
    return selection?.let { StartTimeSlot(all, selection) }
}
