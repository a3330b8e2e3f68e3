package com.weldaza.fma.feature.familyaccounts.domain

/** The client record that links an identity user to a site. */
data class UserBusinessLink(val userId: String, val siteId: Long, val clientId: String)
