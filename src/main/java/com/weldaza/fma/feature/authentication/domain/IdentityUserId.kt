/*
 * A distinct type for an identity user's string id.
 */
package com.weldaza.fma.feature.authentication.domain

data class IdentityUserId(val value: String)
