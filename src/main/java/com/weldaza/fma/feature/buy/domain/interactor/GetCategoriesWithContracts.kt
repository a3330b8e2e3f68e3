/*
 * Emits the catalog categories for the selected location, narrowed to the gym settings. It first
 * reads the location, whether contracts exist and the settings, then collects the catalog flow.
 * The default category is appended when contracts exist, and each list that flow yields is
 * re-emitted after filtering.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import com.weldaza.fma.core.domain.ServiceCategorySortOrderEntity
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import contract.ContractFilter
import contracts.ContractRequest
import core.Category
import usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import catalogquery.CategoryQuery

internal class GetCategoriesWithContracts(
    private val getSelectedLocation: GetSelectedLocation,
    private val getCategories: GetCatalogItems,
    private val getHasContracts: GetHasContracts,
    private val getGymSettings: GetGymSettings,
) : UseCase<ContractFilter, List<Category>> {

	override fun invoke(param: ContractFilter?): Flow<List<Category>> = flow {
		// A null filter behaves like a filter that is not all, so inactive items are left out.
		val includeInactive = param?.isAll == true
		val location = getSelectedLocation()
		val contractRequest = ContractRequest(location.locationId, location.companyId, includeInactive)

		val categoryRequest = CategoryQuery(
			location.locationId,
			includeInactive,
			listOf(ServiceCategorySortOrderEntity.NAME to true),
		)

		// These lookups run once per collection, before the catalog flow is collected, and not for
		// each emitted list.
		val hasContracts = getHasContracts(contractRequest)
		val settings = getGymSettings()
		val categoryIds = settings.categoryIds

		getCategories(categoryRequest)
			.map { if (hasContracts) it + listOf(Category.DefaultCategory) else it }
			.map { list ->
				// An empty id list in the gym settings allows every category
				if (categoryIds.isNullOrEmpty()) list else {
					// Only IdCategory entries are checked, with each settings id converted by
					// toLong, so the default category always passes.
					list.filter { category ->
						category !is Category.IdCategory || categoryIds.any { it.toLong() == category.id }
					}
				}
			}
			.collect { emit(it) }
	}
}
