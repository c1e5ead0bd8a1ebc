package com.beltelio.common.models.videoplayer

/**
 * A video that has one URL for every language and stream.
 */
data class SingleVideoManifest(
    override val id: String,
    override val title: String,
    val url: String,
) : Video.Manifest
