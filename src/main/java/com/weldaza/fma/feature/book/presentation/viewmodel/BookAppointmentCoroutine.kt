/*
 * Builds a booking request from a schedule item and the chosen start time, with the end time set
 * by the session type's default length. It then runs the view model's bookAppointment use case and
 * hands the returned booking to onComplete.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.model.ScheduleItem
import booking.BookingRequest
import entity.AppointmentBooking
import java.util.Calendar
import java.util.Date

internal suspend fun AppointmentDetailViewModel.bookAppointmentCoroutine(
    scheduleItem: ScheduleItem,
    startTime: Date,
    notes: String,
    onComplete: (AppointmentBooking) -> Unit
) {
    // calc endTime
    val calendar = Calendar.getInstance()
    calendar.time = startTime
    // With no session type or no default length the offset is 0, so the end time equals the start
    // time.
    val minutes = scheduleItem.sessionType?.defaultTimeLength ?: 0
    // The length is added as minutes, e.g. 60 after 10:00 gives 11:00.
    calendar.add(Calendar.MINUTE, minutes)
    val endTime = calendar.time

    // A missing id stays absent from the request.
    val bookingRequest = BookingRequest(
        classDescriptionId = scheduleItem.sessionType?.id?.toString(),
        staffId = scheduleItem.staff?.id?.toString(),
        locationId = scheduleItem.location?.id?.toString(),
        startTime = startTime,
        endTime = endTime,
        notes = notes
    )

    val booking = bookAppointment.execute(bookingRequest)
    onComplete(booking)
}
