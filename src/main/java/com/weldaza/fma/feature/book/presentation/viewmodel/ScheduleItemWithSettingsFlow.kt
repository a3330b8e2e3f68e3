/*
 * Presents a flow of schedule outcomes as a flow of schedule items with gym settings. Each collect
 * call collects the source flow once, routing its values through a new
 * ScheduleItemWithSettingsCollector bound to the caller's collector.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.core.functional.Outcome
import appointment.ScheduleResult
import schedule.ScheduleItemWithSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemWithSettingsFlow(
    private val flow: Flow<Outcome<ScheduleResult>>,
    private val model: AppointmentDetailViewModel
) : Flow<ScheduleItemWithSettings> {

    override suspend fun collect(collector: FlowCollector<ScheduleItemWithSettings>) {
        flow.collect(ScheduleItemWithSettingsCollector(collector, model))
    }
}
