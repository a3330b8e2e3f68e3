/*
 * Returns the link between a user and a site, either from a local cache or by calling
 * putUserBusinessLink on the gateway, depending on the requested DataSource. getUserBusinessLink
 * picks the path. confirmUserBusinessLink calls the gateway, maps the response body and, unless
 * told to skip, stores the mapped link through the cached service. getUserBusinessLinkFromCache
 * wraps the cache lookup in a CacheResult. With no source given, a cache hit is returned and a
 * miss falls through to the remote call, which then fills the cache.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.CachedUserBusinessLinkService
import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.core.data.cache.toCacheResult
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.familyaccounts.domain.UserBusinessLink
import com.mindbodyonline.android.api.identity.LegacyGatewayApi
import entitymapping.toDomainModel
import remotemapping.extractBody
import remotemapping.toDomainModel
import repository.DataSource
import repository.UserBusinessLinkRepository
import site.SiteId

internal class UserBusinessLinkRepositoryImpl(
    private val businessLinkApi: LegacyGatewayApi,
    private val cachedUserBusinessLinkService: CachedUserBusinessLinkService,
) : UserBusinessLinkRepository {
    override suspend fun getUserBusinessLink(
        userId: IdentityUserId,
        siteId: SiteId,
        source: DataSource?
    ): UserBusinessLink? =
        when (source) {
            DataSource.Cache -> {
                val cachedUserBusinessLink = getUserBusinessLinkFromCache(userId, siteId)
                // Any result other than Success gives null here, so an explicit Cache source never
                // reaches the gateway.
                if (cachedUserBusinessLink is CacheResult.Success) cachedUserBusinessLink.value.toDomainModel() else null
            }

            is DataSource.Remote -> confirmUserBusinessLink(userId, siteId)

            is DataSource.RemoteWithOptions -> confirmUserBusinessLink(userId, siteId, source.skipCache)

            // No source given: use the cached link and fall back to the remote one when it is missing
            null -> {
                val cachedUserBusinessLink = getUserBusinessLinkFromCache(userId, siteId)
                if (cachedUserBusinessLink is CacheResult.Success) {
                    cachedUserBusinessLink.value.toDomainModel()
                } else {
                    confirmUserBusinessLink(userId, siteId)
                }
            }
        }

    private suspend fun confirmUserBusinessLink(
        userId: IdentityUserId,
        siteId: SiteId,
        skipCache: Boolean = false
    ): UserBusinessLink? {
        val response = businessLinkApi.putUserBusinessLink(
            userId.value,
            siteId.stringValue
        )
        // A null body or a null mapped model returns null and writes nothing. A non-null link is
        // cached unless skipCache is true, so Remote always refreshes the cache while
        // RemoteWithOptions with skipCache true leaves it unchanged.
        return response.extractBody()?.toDomainModel()?.also {
            if (!skipCache) cachedUserBusinessLinkService.insertUserBusinessLink(it)
        }
    }

    private suspend fun getUserBusinessLinkFromCache(
        userId: IdentityUserId,
        siteId: SiteId
    ): CacheResult<UserBusinessLinkEntity> =
        cachedUserBusinessLinkService.findUserBusinessLink(userId.value, siteId.value).toCacheResult()
}
