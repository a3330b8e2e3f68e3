// Stand-in for the vendor's video-player library (not served): the fields a video list sorts by.
package com.mindbodyonline.videoplayer.domain

enum class VideoSortEntity {
    NAME,
    PUBLISHED_DATE
}
