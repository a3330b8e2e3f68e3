/*
 * A service category as the API returns it, with an optional program type and booking flag.
 */
package pointofsale.remote

import com.mindbodyonline.domain.ProgramType

data class ServiceCategory(
    val id: Long,
    val name: String,
    val programType: ProgramType?,
    val bookableOnline: Boolean?,
)
