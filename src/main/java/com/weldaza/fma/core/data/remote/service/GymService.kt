package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.model.GymInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface GymService {
    @GET("sites/{siteId}/gym")
    suspend fun getGymInfo(@Path("siteId") siteId: String): GymInfo
}
