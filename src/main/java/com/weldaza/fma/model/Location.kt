/*
 * Identifies a location by its own id and its company's id.
 */
package com.weldaza.fma.model

data class Location(val locationId: Long, val companyId: Long)
