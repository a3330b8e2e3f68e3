/*
 * Holds one promo group's id, name and list of promos.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.model.Promo

data class PromoGroupState(val id: Long, val name: String, val promos: List<Promo>)
