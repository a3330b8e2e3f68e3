package com.weldaza.fma.core.domain

/** The field a category list sorts by, as the API names it. */
enum class ServiceCategorySortOrderEntity(val field: String) {
    /**
     * field is sent to the API verbatim, so it must keep the API's spelling even if the constant
     * is renamed.
     */
    NAME("name")
}
