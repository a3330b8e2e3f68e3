/*
 * Paging and filter values built by toRemoteParams; null ids replace ALL or UNSPECIFIED.
 */
package app.video

internal data class RemoteVideoRequestParams(
    val studioId: Long,
    val pageSize: Int,
    val offset: Int,
    val categoryId: String?,
    val difficultyId: String?
)
