/*
 * Looks up the link between an identity user and a site; null means there is none.
 */
package repository

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.familyaccounts.domain.UserBusinessLink
import site.SiteId

interface UserBusinessLinkRepository {
    suspend fun getUserBusinessLink(userId: IdentityUserId, siteId: SiteId, source: DataSource? = null): UserBusinessLink?
}
