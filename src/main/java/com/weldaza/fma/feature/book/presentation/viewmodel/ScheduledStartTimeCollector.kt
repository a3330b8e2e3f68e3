/*
 * Maps each schedule outcome to the start time of its scheduled item and forwards it, emitting one
 * value per outcome.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.core.functional.Outcome
import java.time.LocalDateTime
import appointment.ScheduleResult
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduledStartTimeCollector(
    private val collector: FlowCollector<LocalDateTime?>
) : FlowCollector<Outcome<ScheduleResult>> {

    override suspend fun emit(value: Outcome<ScheduleResult>) {
        val result = (value as? Outcome.Success)?.value
        val itemResult = result as? ScheduleResult.ScheduledItemResult
        // Failures and results of any other kind are not skipped; they are forwarded as null.
        collector.emit(itemResult?.scheduleItem?.localStartDateTime)
    }
}
