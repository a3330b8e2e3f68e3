/*
 * Turns a cached category row into a Category.IdCategory, carrying its id, name, site and program
 * type over unchanged.
 */
package categorymapping

import com.weldaza.fma.core.data.cache.entities.ServiceCategoryEntity
import core.Category

object CategoryEntityMapper {
    fun toCategory(entity: ServiceCategoryEntity): Category =
        Category.IdCategory(entity.id, entity.name, entity.siteId, entity.programType)
}
