/*
 * Retrofit GET endpoints for service categories and the catalog feed. Each entry in the request
 * map is sent as one query parameter.
 */
package pointofsale.remote

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RemotePointOfSaleService {
    @GET("pointofsale/servicecategories")
    suspend fun fetchServiceCategories(@QueryMap request: Map<String, String>): List<ServiceCategory>

    @GET("pointofsale/catalogfeed")
    suspend fun getCatalogFeed(@QueryMap request: Map<String, String>): CatalogFeedResponse
}
