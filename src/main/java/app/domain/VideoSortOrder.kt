/*
 * Each sort order carries a list of (field, flag) pairs: Default pairs PUBLISHED_DATE with false,
 * then NAME with true, and defaultSortOrder returns that list.
 */
package app.domain

import com.mindbodyonline.videoplayer.domain.VideoSortEntity

enum class VideoSortOrder(private val sortOrder: List<Pair<VideoSortEntity, Boolean>>) {
    Default(listOf(VideoSortEntity.PUBLISHED_DATE to false, VideoSortEntity.NAME to true));

    fun defaultSortOrder() = sortOrder
}
