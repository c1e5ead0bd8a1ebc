/*
 * Ties each video format to a file extension, an integer type code and a MIME type.
 */
package com.beltelio.data.entities.videoplayer

enum class VideoType(
    val id: String,
    val type: Int,
    val contentType: String
) {
    WEBM(".webm", 4, "video/webm"),
    HD(".mp4", 4, "video/mp4"),
    DASH(".mpd", 0, "application/dash+xml"),
    HLS(".m3u8", 2, "application/vnd.apple.mpegurl");

    companion object {
        /**
         * Only exactly 1080 counts as HD, so 2160 gives false.
         */
        fun isHD(height: Int): Boolean =
            height == 1080
    }
}
