/*
 * One catalog entry: its id, its name, and whether it is a contract.
 */
package com.mindbodyonline.android.api.sales.model.pos.catalog

data class CatalogItemOrPackageContainer(val id: Long, val name: String, val isContract: Boolean)
