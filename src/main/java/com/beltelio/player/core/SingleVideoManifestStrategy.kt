package com.beltelio.player.core

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.beltelio.common.models.videoplayer.SingleVideoManifest

class SingleVideoManifestStrategy(
    private val manifest: SingleVideoManifest
) : ManifestStrategy {
    /**
     * trackConfig is ignored: a single manifest has one URL, used for both item and request.
     */
    override fun createMediaItem(context: Context, trackConfig: TrackConfig): MediaItem {
        val mediaMetadata = MediaMetadata.b_2()
            .o0(manifest.title)
            .P(" ")
            .I()

        val requestMetadata = MediaItem.i_2
            .a_2()
            .f(Uri.parse(manifest.url))
            .d()

        return MediaItem
            .d(manifest.url)
            .a()
            .d(manifest.id)
            .g(requestMetadata)
            .e(mediaMetadata)
            .a()
    }
}
