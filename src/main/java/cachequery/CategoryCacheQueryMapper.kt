package cachequery

import catalogquery.CategoryQuery
import com.mindbodyonline.domain.ProgramType

/** Cached categories are looked up by site; a null program type takes every type. */
data class CategoryCacheQuery(val siteId: Long, val programType: ProgramType?)

object CategoryCacheQueryMapper {
    /**
     * contractsOnly and sortOrder from the query are not carried over.
     */
    fun toQuery(query: CategoryQuery) = CategoryCacheQuery(query.siteId, null)
}
