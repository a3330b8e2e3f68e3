/*
 * One title and value row, not editable unless asked for.
 */
package com.weldaza.fma.model.views

data class ReservationCellInfo(val title: String, val value: String, val editable: Boolean = false)
