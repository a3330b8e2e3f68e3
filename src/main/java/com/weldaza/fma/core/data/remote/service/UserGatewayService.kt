package com.weldaza.fma.core.data.remote.service

import retrofit2.http.Body
import retrofit2.http.POST
import verification.VerificationParams

interface UserGatewayService {
    @POST("identity/users/verification-email")
    suspend fun requestVerificationEmail(@Body verificationParams: VerificationParams): String?
}
