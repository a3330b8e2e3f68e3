/*
 * Turns successful schedule results into schedule items paired with the view model's gym settings
 * and forwards them downstream. Failures are dropped, so downstream sees only successes.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.core.functional.Outcome
import appointment.ScheduleResult
import schedule.ScheduleItemWithSettings
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemWithSettingsCollector(
    private val collector: FlowCollector<ScheduleItemWithSettings>,
    private val model: AppointmentDetailViewModel
) : FlowCollector<Outcome<ScheduleResult>> {

    override suspend fun emit(value: Outcome<ScheduleResult>) {
        // getGymSettings is called once for each success, at the moment that success is forwarded.
        when (value) {
            is Outcome.Success -> collector.emit(
                ScheduleItemWithSettings(
                    item = value.value.scheduleItem,
                    settings = model.getGymSettings()
                )
            )
            is Outcome.Failure -> Unit
        }
    }
}
