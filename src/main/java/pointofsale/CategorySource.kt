/*
 * Where categories come from: cache, network optionally skipping the cache, or clearing the cache.
 */
package pointofsale

sealed class CategorySource {
    object Cached : CategorySource()

    data class Network(val skipCache: Boolean = false) : CategorySource()

    object ClearCache : CategorySource()
}
