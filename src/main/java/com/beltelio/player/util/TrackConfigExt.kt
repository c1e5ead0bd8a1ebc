/*
 * Defines preset VideoQuality sizes on the companion, and each getter builds a new instance. AUTO
 * sets both sides to Int.MAX_VALUE, above any real resolution.
 */
package com.beltelio.player.util

import com.beltelio.player.core.VideoQuality

val VideoQuality.Companion.NHD: VideoQuality
    get() = VideoQuality(height = 360, width = 640)

val VideoQuality.Companion.VGA: VideoQuality
    get() = VideoQuality(height = 480, width = 854)

val VideoQuality.Companion.HD: VideoQuality
    get() = VideoQuality(height = 720, width = 1280)

val VideoQuality.Companion.AUTO: VideoQuality
    get() = VideoQuality(height = Int.MAX_VALUE, width = Int.MAX_VALUE)
