/*
 * Turns a catalog query into query parameters. When relatedIdentityId is null, listOfNotNull drops
 * that pair, so the map keeps five entries.
 */
package requestmapping

import catalogquery.CategoryQueryData

object CatalogRequestMapper {
    fun toRequest(query: CategoryQueryData): Map<String, String> = listOfNotNull(
        "locationId" to query.locationId.toString(),
        "programId" to query.programId.toString(),
        "week" to query.week.toString(),
        "take" to query.take.toString(),
        "contractsOnly" to query.contractsOnly.toString(),
        query.relatedIdentityId?.let { "relatedIdentityId" to it },
    ).toMap()
}
