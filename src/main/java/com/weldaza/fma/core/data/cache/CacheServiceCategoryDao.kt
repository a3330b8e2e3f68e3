/*
 * Keeps every row in one StateFlow list. Queries are filtered views of that list, an insert
 * replaces rows that match on id and site, and a delete drops a whole site at once.
 */
package com.weldaza.fma.core.data.cache

import com.mindbodyonline.domain.ProgramType
import com.weldaza.fma.core.data.cache.entities.ServiceCategoryEntity
import core.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** The service category cache, in memory: queries emit again whenever the rows change. */
class CacheServiceCategoryDao {
    private val rows = MutableStateFlow(emptyList<ServiceCategoryEntity>())

    /**
     * A null programType matches every row of the site, including rows whose own type is null.
     */
    fun queryCategories(programType: ProgramType?, siteId: Long): Flow<List<ServiceCategoryEntity>> =
        rows.map { all -> all.filter { it.siteId == siteId && (programType == null || it.programType == programType) } }

    suspend fun insertCategories(categories: List<Category.IdCategory>) {
        val entities = categories.map { ServiceCategoryEntity(it.id, it.name, it.siteId, it.programType) }
        // Replaces by id and site id, with new rows added at the end. For example, rows (1,A) and
        // (2,A) plus new rows (2,A) and (3,A) leave (1,A), (2,A), (3,A) with (2,A) now the new
        // row. Duplicates within one input list are all kept.
        rows.update { old -> old.filterNot { row -> entities.any { it.id == row.id && it.siteId == row.siteId } } + entities }
    }

    suspend fun deleteBySiteId(siteId: Long) {
        rows.update { old -> old.filterNot { it.siteId == siteId } }
    }
}
