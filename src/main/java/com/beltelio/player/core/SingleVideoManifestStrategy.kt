/*
 * Builds a Media3 MediaItem from a manifest that holds a single video URL. Neither the context nor
 * the TrackConfig is read, so every call returns an equivalent item for the same manifest. The
 * title and media id come from the manifest.
 */
package com.beltelio.player.core

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.beltelio.common.models.videoplayer.SingleVideoManifest

class SingleVideoManifestStrategy(
    private val manifest: SingleVideoManifest
) : ManifestStrategy {
    override fun createMediaItem(context: Context, trackConfig: TrackConfig): MediaItem {
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(manifest.title)
            .setArtist(" ")
            .build()

        // The request metadata carries the same manifest URL as the item's own URI.
        val requestMetadata = MediaItem.RequestMetadata.Builder()
            .setMediaUri(Uri.parse(manifest.url))
            .build()

        return MediaItem
            .fromUri(manifest.url)
            .buildUpon()
            .setMediaId(manifest.id)
            .setRequestMetadata(requestMetadata)
            .setMediaMetadata(mediaMetadata)
            .build()
    }
}
