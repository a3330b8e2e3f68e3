/*
 * Serves point-of-sale service categories and catalog contracts, choosing between a local category
 * cache and a remote service. getCategories branches on the requested source: cached reads map
 * stored entities to categories, and network reads fetch, filter and map categories, then store
 * them unless told to skip. The clear-cache source deletes a site's cached rows. With no source,
 * the cached flow leads, and an empty result starts a network fetch that writes into the cache.
 * Contracts come straight from the remote catalog feed and are never cached.
 */
package com.weldaza.fma.core.data

import androidx.compose.runtime.internal.StabilityInferred

import pointofsale.remote.RemotePointOfSaleService

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.CacheServiceCategoryDao
import com.weldaza.fma.core.data.cache.asCacheResultFlow
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.domain.ProgramType

import requestmapping.CatalogRequestMapper
import requestmapping.CategoryRequestMapper

import core.Category

import categorymapping.CategoryEntityMapper
import categorymapping.ServiceCategoryMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import catalogquery.CategoryQuery
import catalogquery.CategoryQueryData

import pointofsale.CategorySource
import pointofsale.PointOfSaleRepository

import cachequery.CategoryCacheQueryMapper

@StabilityInferred(parameters = 0)
internal class PointOfSaleRepositoryImpl(
    private val cacheServiceCategoryDao: CacheServiceCategoryDao,
    private val remotePointOfSaleService: RemotePointOfSaleService
) : PointOfSaleRepository {
    override fun getCategories(
        params: CategoryQuery,
        source: CategorySource?
    ): Flow<List<Category>> {
        return when (source) {
            CategorySource.Cached -> {
                getCachedCategories(params)
            }
            is CategorySource.Network -> {
                flow { emit(getCategoryListNetwork(params, source.skipCache)) }
            }
            // The delete runs only when the returned flow is collected, and this flow emits no
            // list.
            CategorySource.ClearCache -> flow { clearCachedCategories(params.siteId) }
            // No explicit source: serve the cache and fetch from the network when it is empty
            null -> getCachedCategories(params)
                .distinctUntilChanged()
                .onEach { categories ->
                    if (categories.isEmpty()) {
                        // The fetched list is not emitted here: the empty cached list still passes
                        // downstream, and the fetch's only effect on this flow is the cache
                        // insert.
                        getCategoryListNetwork(params)
                    }
                }
        }
    }

    override fun getContracts(
        params: CategoryQueryData,
        source: CategorySource?
    ): Flow<List<CatalogItemOrPackageContainer>> {
        return flow {
            val feed = fetchCatalogFeed(params)
            // A feed whose items are null yields an empty list rather than failing.
            emit(feed.items?.toList() ?: emptyList())
        }
    }

    private fun getCachedCategories(params: CategoryQuery): Flow<List<Category>> {
        val query = CategoryCacheQueryMapper.toQuery(params)
        // Any non-success cache result becomes an empty list, so in the no-source branch a failed
        // cache read also starts a network fetch.
        return cacheServiceCategoryDao.queryCategories(
            programType = query.programType,
            siteId = query.siteId
        ).asCacheResultFlow().map { result ->
            when (result) {
                is CacheResult.Success -> result.value.map { CategoryEntityMapper.toCategory(it) }
                else -> emptyList()
            }
        }
    }

    /**
     * Categories are kept if bookableOnline is true, or if they are ARRIVAL or RESOURCE types
     * whatever their bookable flag. A false or null flag on any other type drops the category. The
     * default skipCache of false means the no-source path always writes.
     */
    private suspend fun getCategoryListNetwork(params: CategoryQuery, skipCache: Boolean = false): List<Category> {
        val categories = remotePointOfSaleService.fetchServiceCategories(CategoryRequestMapper.toRequest(params))
            .filter { it.bookableOnline == true || it.programType in listOf(ProgramType.ARRIVAL, ProgramType.RESOURCE) }
            .map {
                ServiceCategoryMapper.toCategory(serviceCategory = it, siteId = params.siteId)
            }
        if (!skipCache) {
            cacheServiceCategoryDao.insertCategories(categories)
        }
        return categories
    }

    private suspend fun fetchCatalogFeed(
        params: CategoryQueryData
    ): CatalogFeedResponse {
        return remotePointOfSaleService.getCatalogFeed(
            CatalogRequestMapper.toRequest(params)
        )
    }

    /**
     * Only the site id is passed, so this delete is not narrowed by program type.
     */
    private suspend fun clearCachedCategories(siteId: Long) {
        cacheServiceCategoryDao.deleteBySiteId(siteId)
    }

}
