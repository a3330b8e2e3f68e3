/*
 * The body of a business link PUT: the identity user, site and client ids.
 */
package com.mindbodyonline.android.api.identity

data class UserBusinessLinkResponse(val identityUserId: String, val siteId: String, val clientId: String)
