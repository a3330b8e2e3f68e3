/*
 * Parameters for a category query; contractsOnly is false unless given.
 */
package catalogquery

data class CategoryQueryData(
    val locationId: Long,
    val programId: Int,
    val week: Int,
    val take: Int,
    val relatedIdentityId: String?,
    val contractsOnly: Boolean = false,
)
