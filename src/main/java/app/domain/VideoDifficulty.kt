/*
 * Wraps a video difficulty's string id; UNSPECIFIED is the instance whose id is "unspecified".
 */
package app.domain

data class VideoDifficulty(val id: String) {
    companion object {
        val UNSPECIFIED = VideoDifficulty("unspecified")
    }
}
