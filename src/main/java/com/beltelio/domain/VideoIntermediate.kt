/*
 * Holds a video URL together with its manifest variant as one inline value.
 */
package com.beltelio.domain

import com.beltelio.common.models.videoplayer.MultipleVideoManifest
import java.net.URL
import kotlin.jvm.JvmInline

@JvmInline
value class VideoIntermediate(
    // pair: video-url and variant
    val pair: Pair<URL, MultipleVideoManifest.Variant>
)
