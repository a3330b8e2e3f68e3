/*
 * Request state for one page of videos; nextPage yields the following page's state.
 */
package app.video

import app.domain.VideoCategory
import app.domain.VideoDifficulty
import com.mindbodyonline.videoplayer.domain.VideoSortEntity

internal data class VideoRequestParams(
    val studioId: Long,
    val pageSize: Int,
    val offset: Int,
    val category: VideoCategory,
    val difficulty: VideoDifficulty,
    val sortOrder: List<Pair<VideoSortEntity, Boolean>>
) {
    /**
     * Offset grows by pageSize, e.g. pageSize 20, offset 40 gives 60; copy leaves the receiver
     * unchanged.
     */
    fun nextPage() = copy(
        offset = pageSize + offset
    )
}
