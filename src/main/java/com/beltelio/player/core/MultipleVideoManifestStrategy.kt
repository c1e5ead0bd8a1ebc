/*
 * Builds a Media3 MediaItem from a manifest that offers several language and audio-stream
 * variants. It takes the preferred language and stream from the TrackConfig, falling back to the
 * first supported entry when no match exists. It then combines the two into a key, and the
 * manifest value stored under that key becomes the media URI. The item's title and media id come
 * from the manifest, and the quality in TrackConfig is not used.
 */
package com.beltelio.player.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.beltelio.common.models.videoplayer.MultipleVideoManifest
import com.beltelio.common.models.videoplayer.MultipleVideoManifest.Companion.plus
import com.beltelio.common.models.videoplayer.Video

class MultipleVideoManifestStrategy(
    private val manifest: MultipleVideoManifest
) : ManifestStrategy {

    val videoLanguages
        get() = manifest.getSupportedLanguages()

    val audioStreams
        get() = manifest.getSupportedStreams()

    @SuppressLint("UnsafeOptInUsageError")
    override fun createMediaItem(context: Context, trackConfig: TrackConfig): MediaItem {
        val (_, preferredLanguage, preferredStream) = trackConfig

        // This check must come first, because the fallback calls first(), which would throw
        // NoSuchElementException on an empty list. With the check, empty lists throw
        // IllegalStateException with a clear message instead.
        check(videoLanguages.isNotEmpty() && audioStreams.isNotEmpty()) {
            "Malformed video manifest: no supported languages or streams"
        }

        // Picks the matching entry, falling back to the first one
        fun <T> List<T>.firstOrNullOrFirst(predicate: (T) -> Boolean): T =
            firstOrNull(predicate) ?: first()

        // The match uses reference identity (===), not equals. For example, if the preferred
        // language is not in the list, the first supported language is used.
        val selectedVideoLanguage =
            videoLanguages.firstOrNullOrFirst { it === preferredLanguage }
        val selectedAudioStream =
            audioStreams.firstOrNullOrFirst { it === preferredStream }

        // The imported plus operator joins the language and stream into the manifest's lookup key.
        val transcodeUrl = manifest[selectedVideoLanguage + selectedAudioStream]

        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(manifest.title)
            .setArtist(" ")
            .build()

        val requestMetadata = MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(transcodeUrl)).build()

        return MediaItem.fromUri(transcodeUrl)
            .buildUpon()
            .setMediaId(manifest.id)
            .setRequestMetadata(requestMetadata)
            .setMediaMetadata(mediaMetadata)
            .build()
    }
}
