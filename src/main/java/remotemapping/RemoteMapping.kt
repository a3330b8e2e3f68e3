/*
 * Returns a Retrofit body only for successful responses, else null. Also maps identity link
 * responses to domain links, widening siteId to Long.
 */
package remotemapping

import com.mindbodyonline.android.api.identity.UserBusinessLinkResponse
import com.weldaza.fma.feature.familyaccounts.domain.UserBusinessLink
import retrofit2.Response

fun <T> Response<T>.extractBody(): T? = if (isSuccessful) body() else null

fun UserBusinessLinkResponse.toDomainModel() = UserBusinessLink(identityUserId, siteId.toLong(), clientId)
