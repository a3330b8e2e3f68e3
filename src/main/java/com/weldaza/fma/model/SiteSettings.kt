/*
 * Holds whether the site takes appointments only by request.
 */
package com.weldaza.fma.model

data class SiteSettings(val appointmentsByRequestOnly: Boolean)
