/*
 * Wraps a video category's string id; ALL is the instance whose id is "all".
 */
package app.domain

data class VideoCategory(val id: String) {
    companion object {
        val ALL = VideoCategory("all")
    }
}
