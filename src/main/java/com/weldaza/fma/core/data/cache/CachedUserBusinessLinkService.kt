/*
 * Stores one entity per (user id, site id) pair in a concurrent map. Inserting a link overwrites
 * any earlier one for the same pair, and a lookup returns null when nothing is stored for that
 * pair.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.feature.familyaccounts.domain.UserBusinessLink
import java.util.concurrent.ConcurrentHashMap

/** The business link cache, in memory, keyed by user id and site id. */
class CachedUserBusinessLinkService {
    private val links = ConcurrentHashMap<Pair<String, Long>, UserBusinessLinkEntity>()

    suspend fun findUserBusinessLink(userId: String, siteId: Long): UserBusinessLinkEntity? = links[userId to siteId]

    suspend fun insertUserBusinessLink(link: UserBusinessLink) {
        links[link.userId to link.siteId] = UserBusinessLinkEntity(link.userId, link.siteId, link.clientId)
    }
}
