/*
 * A cached business link: the client id stored for one user at one site.
 */
package com.weldaza.fma.core.data.cache.entities

data class UserBusinessLinkEntity(val userId: String, val siteId: Long, val clientId: String)
