package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.model.GymInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface GymService {
    @GET("sites/{siteId}/gym")
    suspend fun getGymInfo(@Path("siteId") siteId: String): GymInfo

    @GET("sites/{siteId}/locations/{locationId}/masterlocation")
    suspend fun getMasterLocation(@Path("siteId") siteId: Int, @Path("locationId") locationId: Long): MasterLocation

    @GET("sites/{siteId}/giftcards")
    suspend fun getGiftCardSettings(@Path("siteId") siteId: String): GiftCardSettings

    data class MasterLocation(val masterLocationId: Long)

    data class GiftCardSettings(val enabled: Boolean)
}
