package com.weldaza.fma.feature.book

import appointment.ScheduleResult
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings

/** The appointment the screen shows, for the parts of it that speak to the user. */
class AppointmentUserViewModel(
    private val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    private val siteId: Long,
) {
    /**
     * Null until setAppointment is called. Only setAppointment writes it.
     */
    var appointment: ScheduleResult? = null
        private set

    fun setAppointment(result: ScheduleResult) {
        appointment = result
    }
}
