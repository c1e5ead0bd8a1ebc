package com.beltelio.player.util

import com.beltelio.player.core.VideoQuality

/**
 * Each getter builds a new VideoQuality on every access.
 */
val VideoQuality.Companion.NHD: VideoQuality
    get() = VideoQuality(maxHeight = 360, maxWidth = 640)

val VideoQuality.Companion.VGA: VideoQuality
    get() = VideoQuality(maxHeight = 480, maxWidth = 854)

val VideoQuality.Companion.HD: VideoQuality
    get() = VideoQuality(maxHeight = 720, maxWidth = 1280)

/**
 * Int.MAX_VALUE on both sides puts no size limit on tracks.
 */
val VideoQuality.Companion.AUTO: VideoQuality
    get() = VideoQuality(maxHeight = Int.MAX_VALUE, maxWidth = Int.MAX_VALUE)
