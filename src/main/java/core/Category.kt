package core

import com.mindbodyonline.domain.ProgramType

sealed class Category {
    data class IdCategory(
        val id: Long,
        val name: String,
        val siteId: Long,
        val programType: ProgramType?,
    ) : Category()

    /** Stands for the location's contracts, which belong to no service category. */
    object DefaultCategory : Category()
}
