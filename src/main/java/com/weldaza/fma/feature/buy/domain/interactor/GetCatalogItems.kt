/*
 * Turns a category query into a flow of category lists from the point-of-sale repository and
 * refuses a missing query.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import catalogquery.CategoryQuery
import kotlinx.coroutines.flow.Flow
import pointofsale.PointOfSaleRepository
import core.Category
import usecase.UseCase

internal class GetCatalogItems(private val pointOfSaleRepository: PointOfSaleRepository) :
    UseCase<CategoryQuery, List<Category>> {
    /**
     * A null query throws IllegalArgumentException at call time, before any flow is built, so
     * callers never get an empty flow.
     */
    override operator fun invoke(param: CategoryQuery?): Flow<List<Category>> =
        param?.let { query ->
            pointOfSaleRepository.getCategories(query)
        } ?: throw IllegalArgumentException()
}
