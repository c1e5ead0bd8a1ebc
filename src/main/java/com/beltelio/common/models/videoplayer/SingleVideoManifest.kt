package com.beltelio.common.models.videoplayer

/**
 * A manifest with one URL that serves every language and stream.
 */
data class SingleVideoManifest(
    override val id: String,
    override val title: String,
    val url: String,
) : Video.Manifest
