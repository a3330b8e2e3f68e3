/*
 * Maps each schedule outcome to the visit's start time as a local date-time. It emits null for
 * failures, non-visit results or a missing start.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.model.Visit
import java.time.LocalDateTime
import java.time.ZoneId
import appointment.ScheduleResult
import kotlinx.coroutines.flow.FlowCollector

internal class VisitStartTimeCollector(
    private val collector: FlowCollector<LocalDateTime?>
) : FlowCollector<Outcome<ScheduleResult>> {

    override suspend fun emit(value: Outcome<ScheduleResult>) {
        val result = (value as? Outcome.Success)?.value
        val visitResult = result as? ScheduleResult.VisitResult
        val visit: Visit? = visitResult?.visit
        val startDateTime = visit?.startDateTime
        // Uses the device's default zone; for example, 15:00 UTC becomes 17:00 in a UTC+2 zone.
        collector.emit(startDateTime?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime())
    }
}
