/*
 * Staff id and site id for fetching one staff member.
 */
package staff

data class StaffParams(val staffId: Long, val siteId: String)
