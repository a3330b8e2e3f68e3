/*
 * Builds category query parameters. In sort, fields a ascending and b descending join to
 * a:asc,b:desc.
 */
package requestmapping

import catalogquery.CategoryQuery

object CategoryRequestMapper {
    fun toRequest(query: CategoryQuery): Map<String, String> = mapOf(
        "siteId" to query.siteId.toString(),
        "contractsOnly" to query.contractsOnly.toString(),
        "sort" to query.sortOrder.joinToString(",") { (field, ascending) -> field.field + if (ascending) ":asc" else ":desc" },
    )
}
