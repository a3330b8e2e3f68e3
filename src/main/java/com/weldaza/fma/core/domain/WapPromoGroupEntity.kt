package com.weldaza.fma.core.domain

import com.weldaza.fma.model.Promo
import java.io.Serializable

/** A group of the gym's promos, as the API lists them; Serializable so that it can open the promo pager. */
data class WapPromoGroupEntity(val id: Long, val name: String, val promos: List<Promo>) : Serializable
