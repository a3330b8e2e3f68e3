/*
 * Asks for a site's categories, optionally only those with contracts, with a list of (field, flag)
 * sort pairs.
 */
package catalogquery

import com.weldaza.fma.core.domain.ServiceCategorySortOrderEntity

data class CategoryQuery(
    val siteId: Long,
    val contractsOnly: Boolean,
    val sortOrder: List<Pair<ServiceCategorySortOrderEntity, Boolean>>,
)
