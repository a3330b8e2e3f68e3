/*
 * Streams service categories and catalog contracts as flows. Each takes a query and an optional
 * source, which is null when the caller names none.
 */
package pointofsale

import catalogquery.CategoryQuery
import catalogquery.CategoryQueryData
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import core.Category
import kotlinx.coroutines.flow.Flow

interface PointOfSaleRepository {
    fun getCategories(params: CategoryQuery, source: CategorySource? = null): Flow<List<Category>>

    fun getContracts(params: CategoryQueryData, source: CategorySource? = null): Flow<List<CatalogItemOrPackageContainer>>
}
