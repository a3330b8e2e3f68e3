/*
 * Site id and location id for the master location lookup.
 */
package masterlocation

data class MasterLocationParams(val siteId: Int, val locationId: Long)
