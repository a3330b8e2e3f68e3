/*
 * A visit's id, optional start and end times and optional staff member.
 */
package com.weldaza.fma.model

import java.util.Date

data class Visit(val id: Long, val startDateTime: Date?, val endDateTime: Date?, val staff: Staff?)
