package com.weldaza.fma.feature.buy.domain.interactor

import catalogquery.CategoryQuery
import kotlinx.coroutines.flow.Flow
import pointofsale.CatalogFilter
import pointofsale.PointOfSaleRepository
import usecase.Category
import usecase.UseCase

/**
 * Streams catalog categories for a query; a null query throws IllegalArgumentException instead of
 * returning an empty flow.
 */
internal class GetCatalogItems(private val pointOfSaleRepository: PointOfSaleRepository) :
    UseCase<CategoryQuery, List<Category>> {
    override operator fun invoke(param: CategoryQuery?): Flow<List<Category>> =
        param?.let { query ->
            pointOfSaleRepository.getCategories(
                query,
                filterType = CatalogFilter.Type.Contracts.takeIf { query.contractsOnly }
            )
        } ?: throw IllegalArgumentException()
}
