/*
 * Checks the video request params: the callback defaults of ten items in the default order,
 * paging, and the dropping of unfiltered values on the way to wire params.
 */
package app.video

import app.domain.VideoCategory
import app.domain.VideoDifficulty
import app.domain.VideoSortOrder
import org.junit.Assert.assertEquals
import org.junit.Test

class VideoRequestsTest {
    private val params = VideoRequestParams(
        7L, 10, 20, VideoCategory("yoga"), VideoDifficulty("beginner"), VideoSortOrder.Default.defaultSortOrder()
    )

    @Test
    fun callbackParamsDefaultToTenInTheDefaultOrder() {
        val defaults = VideoLibraryCallbackParams()
        assertEquals(10, defaults.size)
        assertEquals(VideoSortOrder.Default.defaultSortOrder(), defaults.sortOrder)
    }

    @Test
    fun nextPageAdvancesByOnePage() {
        // 10 and 20 add up to 30, one page past the current offset.
        assertEquals(30, params.nextPage().offset)
    }

    @Test
    fun wireParamsDropAllAndUnspecified() {
        assertEquals(RemoteVideoRequestParams(7L, 10, 20, "yoga", "beginner"), params.toRemoteParams())
        // ALL and UNSPECIFIED mean no filter, so both go out as null.
        val unfiltered = params.copy(category = VideoCategory.ALL, difficulty = VideoDifficulty.UNSPECIFIED)
        assertEquals(RemoteVideoRequestParams(7L, 10, 20, null, null), unfiltered.toRemoteParams())
    }
}
