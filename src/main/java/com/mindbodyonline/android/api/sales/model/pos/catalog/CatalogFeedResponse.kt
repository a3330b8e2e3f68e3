/*
 * A catalog feed's items; the list itself may be null, not just empty.
 */
package com.mindbodyonline.android.api.sales.model.pos.catalog

data class CatalogFeedResponse(val items: List<CatalogItemOrPackageContainer>?)
