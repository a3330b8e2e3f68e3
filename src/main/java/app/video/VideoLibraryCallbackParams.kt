/*
 * Page size and sort order, defaulting to 10 and VideoSortOrder.Default's sort order.
 */
package app.video

import app.domain.VideoSortOrder
import com.mindbodyonline.videoplayer.domain.VideoSortEntity

data class VideoLibraryCallbackParams(
    val size: Int = 10,
    val sortOrder: List<Pair<VideoSortEntity, Boolean>> = VideoSortOrder.Default.defaultSortOrder()
)
