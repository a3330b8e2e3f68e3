/*
 * A Retrofit interface whose one call PUTs a link between an identity user and a site. The call
 * returns the raw Response, so HTTP errors come back as a status to check rather than as a thrown
 * exception.
 */
package com.mindbodyonline.android.api.identity

import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path

interface LegacyGatewayApi {
    @PUT("identity/users/{userId}/businesslinks/{siteId}")
    suspend fun putUserBusinessLink(
        @Path("userId") userId: String,
        @Path("siteId") siteId: String,
    ): Response<UserBusinessLinkResponse>
}
