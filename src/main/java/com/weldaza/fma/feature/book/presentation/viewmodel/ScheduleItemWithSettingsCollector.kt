package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.core.functional.Outcome
import details.ScheduleItemWithSettings
import schedule.ScheduleResult
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleItemWithSettingsCollector(
    private val collector: FlowCollector<ScheduleItemWithSettings>,
    private val model: AppointmentDetailViewModel
) : FlowCollector<Outcome<ScheduleResult>> {

    override suspend fun emit(value: Outcome<ScheduleResult>) {
        // Failures emit nothing, so downstream only ever sees successful items.
        when (value) {
            is Outcome.Success -> collector.emit(
                ScheduleItemWithSettings(
                    item = value.value.item,
                    settings = model.gymSettingsInteractor.execute()
                )
            )
            is Outcome.Failure -> Unit
        }
    }
}
