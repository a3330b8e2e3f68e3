/*
 * Retrofit calls for a site's gym data: gym info, settings, gift card settings, a staff member,
 * and a location's master location. Each suspend call returns the parsed body and throws on a
 * non-2xx response. getMasterLocation takes the site id as an Int, while the other calls take it
 * as a String.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.model.GymInfo
import com.weldaza.fma.model.SiteSettings
import com.weldaza.fma.model.Staff
import retrofit2.http.GET
import retrofit2.http.Path

interface GymService {
    @GET("sites/{siteId}/gym")
    suspend fun getGymInfo(@Path("siteId") siteId: String): GymInfo

    @GET("sites/{siteId}/locations/{locationId}/masterlocation")
    suspend fun getMasterLocation(@Path("siteId") siteId: Int, @Path("locationId") locationId: Long): MasterLocation

    @GET("sites/{siteId}/giftcards")
    suspend fun getGiftCardSettings(@Path("siteId") siteId: String): GiftCardSettings

    @GET("sites/{siteId}/settings")
    suspend fun getSiteSettings(@Path("siteId") siteId: String): SiteSettings

    @GET("sites/{siteId}/staff/{staffId}")
    suspend fun getStaff(@Path("siteId") siteId: String, @Path("staffId") staffId: Long): Staff

    /**
     * The body types of getMasterLocation and getGiftCardSettings, each holding a single field.
     */
    data class MasterLocation(val masterLocationId: Long)

    data class GiftCardSettings(val enabled: Boolean)
}
