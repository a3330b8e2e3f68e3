/*
 * Maps VideoRequestParams to RemoteVideoRequestParams, turning the ALL category and UNSPECIFIED
 * difficulty into null ids; sortOrder is not carried over.
 */
package app.video

import app.domain.VideoCategory
import app.domain.VideoDifficulty

internal fun VideoRequestParams.toRemoteParams() = RemoteVideoRequestParams(
    studioId,
    pageSize,
    offset,
    category.idOrNull(),
    difficulty.idOrNull()
)

/**
 * Matches by id, so any category with ALL's id also becomes null.
 */
private fun VideoCategory.idOrNull() = when (id) {
    VideoCategory.ALL.id -> null
    else -> id
}

private fun VideoDifficulty.idOrNull() = when (id) {
    VideoDifficulty.UNSPECIFIED.id -> null
    else -> id
}
