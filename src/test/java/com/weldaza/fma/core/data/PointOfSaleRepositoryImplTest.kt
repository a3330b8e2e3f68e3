/*
 * Tests the category and contract reads of the point-of-sale repository held by the
 * StandInApplication, mainly how each CategorySource fills, serves or empties the repository's
 * category cache. Every test uses one shared query, and cached() reads the cache's current
 * emission so a test can see what an earlier call left behind.
 */
package com.weldaza.fma.core.data

import catalogquery.CategoryQuery
import catalogquery.CategoryQueryData
import com.weldaza.fma.app.StandInApplication
import com.weldaza.fma.core.domain.ServiceCategorySortOrderEntity
import core.Category
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import pointofsale.CategorySource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PointOfSaleRepositoryImplTest {
    private val repository = (RuntimeEnvironment.getApplication() as StandInApplication).pointOfSaleRepository
    private val query = CategoryQuery(1, false, listOf(ServiceCategorySortOrderEntity.NAME to true))

    /**
     * Casts each entry to Category.IdCategory, so a category of any other kind throws and fails
     * the test.
     */
    private fun ids(categories: List<Category>) = categories.map { (it as Category.IdCategory).id }

    private suspend fun cached() = repository.getCategories(query, CategorySource.Cached).first()

    @Test
    fun networkKeepsOnlyBookableArrivalAndResourceCategoriesInTheCacheUntilCleared() = runBlocking {
        // Robolectric builds a fresh application for each test, so the cache starts empty here.
        assertEquals(emptyList<Category>(), cached())

        val fetched = repository.getCategories(query, CategorySource.Network()).single()

        // The five ids the network fetch returns for this query, in the order it emits them.
        assertEquals(listOf(105L, 104L, 102L, 106L, 101L), ids(fetched))
        assertEquals(fetched, cached())
        // toList() runs the ClearCache flow to completion; only its effect on the cache is
        // checked.
        repository.getCategories(query, CategorySource.ClearCache).toList()
        assertEquals(emptyList<Category>(), cached())
    }

    @Test
    fun networkWithSkipCacheLeavesTheCacheEmpty() = runBlocking {
        assertEquals(5, repository.getCategories(query, CategorySource.Network(skipCache = true)).single().size)
        assertEquals(emptyList<Category>(), cached())
    }

    @Test
    fun noSourceFetchesIntoAnEmptyCacheAndServesIt() = runBlocking {
        // Skips empty emissions, so the test waits for the fetched list instead of stopping on an
        // early empty one.
        val served = repository.getCategories(query, null).first { it.isNotEmpty() }

        assertEquals(listOf(105L, 104L, 102L, 106L, 101L), ids(served))
        assertEquals(served, cached())
    }

    @Test
    fun contractsAreTheFeedsItemsOrNone() = runBlocking {
        val withItems = CategoryQueryData(1, 25, 0, 10, null)
        assertEquals(listOf(1L, 2L), repository.getContracts(withItems, null).single().map { it.id })
        // copy() changes only locationId, to 2, and that request yields an empty list rather than
        // an error.
        assertEquals(emptyList<Any>(), repository.getContracts(withItems.copy(locationId = 2), null).single())
    }
}
