/*
 * Where a read should come from: cache, remote, or remote with options.
 */
package repository

sealed class DataSource {
    object Cache : DataSource()

    object Remote : DataSource()

    data class RemoteWithOptions(val skipCache: Boolean) : DataSource()
}
