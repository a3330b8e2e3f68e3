package k1

import c1.ServiceCategory
import core.Category

object ServiceCategoryMapper {
    fun toCategory(serviceCategory: ServiceCategory, siteId: Long) =
        Category.IdCategory(serviceCategory.id, serviceCategory.name, siteId, serviceCategory.programType)
}
