/*
 * A staff member's id, name and optional image URL, serializable.
 */
package com.weldaza.fma.model

import java.io.Serializable

data class Staff(val id: Long, val name: String, val imageUrl: String?) : Serializable
