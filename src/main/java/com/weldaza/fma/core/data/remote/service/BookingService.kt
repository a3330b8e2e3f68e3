/*
 * A Retrofit interface that POSTs a booking request for a site and returns the created booking; a
 * non-2xx response throws instead of returning.
 */
package com.weldaza.fma.core.data.remote.service

import booking.BookingRequest
import entity.AppointmentBooking
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BookingService {
    @POST("sites/{siteId}/appointments/bookings")
    suspend fun bookAppointment(@Path("siteId") siteId: String, @Body request: BookingRequest): AppointmentBooking
}
