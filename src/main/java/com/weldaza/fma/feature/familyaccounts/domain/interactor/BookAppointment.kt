/*
 * Books an appointment for the configured site by posting the request through BookingService with
 * the string form of the site id; HTTP and network errors propagate to the caller.
 */
package com.weldaza.fma.feature.familyaccounts.domain.interactor

import booking.BookingRequest
import com.weldaza.fma.core.data.remote.service.BookingService
import entity.AppointmentBooking
import site.SiteId

class BookAppointment(private val bookingService: BookingService, private val siteId: SiteId) {
    suspend fun execute(request: BookingRequest): AppointmentBooking = bookingService.bookAppointment(siteId.stringValue, request)
}
