/*
 * Retrofit calls to the identity gateway. One posts a verification email request and may return a
 * string body or null; the other fetches a user's primary subscriber, whose check-in id may be
 * null.
 */
package com.weldaza.fma.core.data.remote.service

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import verification.VerificationParams

interface UserGatewayService {
    @POST("identity/users/verification-email")
    suspend fun requestVerificationEmail(@Body verificationParams: VerificationParams): String?

    @GET("identity/users/{userId}/primarysubscriber")
    suspend fun getPrimarySubscriber(@Path("userId") userId: String): PrimarySubscriber

    data class PrimarySubscriber(val clientCheckInId: String?)
}
