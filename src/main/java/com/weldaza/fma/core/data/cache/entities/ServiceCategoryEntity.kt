/*
 * One cached category row; the cache matches rows on id and site id, and the program type may be
 * null.
 */
package com.weldaza.fma.core.data.cache.entities

import com.mindbodyonline.domain.ProgramType

data class ServiceCategoryEntity(val id: Long, val name: String, val siteId: Long, val programType: ProgramType?)
