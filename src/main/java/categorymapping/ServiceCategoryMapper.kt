/*
 * Turns a remote service category into a Category.IdCategory; the site id comes from the caller,
 * because the remote record does not supply it.
 */
package categorymapping

import pointofsale.remote.ServiceCategory
import core.Category

object ServiceCategoryMapper {
    fun toCategory(serviceCategory: ServiceCategory, siteId: Long) =
        Category.IdCategory(serviceCategory.id, serviceCategory.name, siteId, serviceCategory.programType)
}
