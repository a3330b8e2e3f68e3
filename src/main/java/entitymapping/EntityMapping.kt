/*
 * Maps a cached user-business link entity to the domain link, field for field.
 */
package entitymapping

import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.feature.familyaccounts.domain.UserBusinessLink

fun UserBusinessLinkEntity.toDomainModel() = UserBusinessLink(userId, siteId, clientId)
