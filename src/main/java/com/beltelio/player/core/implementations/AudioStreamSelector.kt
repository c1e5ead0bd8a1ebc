/*
 * Lists and switches the audio stream (music or voice-only) by manifest strategy. With a single
 * manifest both methods use the player's preferred audio languages. With multiple manifests the
 * strategy supplies the list, and switching swaps the media item.
 */
package com.beltelio.player.core.implementations

import android.content.Context
import androidx.media3.common.Player
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.ManifestStrategy
import com.beltelio.player.core.MultipleVideoManifestStrategy
import com.beltelio.player.core.SingleVideoManifestStrategy
import com.beltelio.player.core.TrackConfig

class AudioStreamSelector(
    private val strategy: ManifestStrategy,
    private val player: Player,
    private val context: Context
) {

    // In a single manifest the voice-only stream is marked by a "_nomusic" suffix on the audio language.
    fun getAudioStreams() = when (strategy) {
        is SingleVideoManifestStrategy ->
            player.trackSelectionParameters.preferredAudioLanguages.map { lang ->
                if (lang.contains("_nomusic")) {
                    // toSet keeps one entry per stream in first-seen order, so [de, de_nomusic,
                    // en] gives [Music, Voice].
                    Video.Manifest.Stream.Voice
                } else Video.Manifest.Stream.Music
            }.toSet().toList()
        is MultipleVideoManifestStrategy -> strategy.audioStreams
    }

    fun setAudioStream(trackConfig: TrackConfig) {
        when (val strat = strategy) {
            is SingleVideoManifestStrategy -> {
                val firstLang = player.trackSelectionParameters.preferredAudioLanguages.firstOrNull()
                // The first two letters are the language code, so "de_nomusic" gives "de"; with no
                // preferred language nothing changes.
                val prefix = firstLang?.take(2)
                val postfix = when (trackConfig.stream) {
                    Video.Manifest.Stream.Music -> ""
                    Video.Manifest.Stream.Voice -> "_nomusic"
                }
                prefix?.let {
                    // Replaces the whole preferred list with one code, such as "de_nomusic".
                    player.trackSelectionParameters =
                        player.trackSelectionParameters.buildUpon()
                            .setPreferredAudioLanguage("$prefix$postfix")
                            .build()
                }
            }
            is MultipleVideoManifestStrategy -> {
                // Passing false keeps the current playback position.
                player.setMediaItem(strat.createMediaItem(context, trackConfig), false)
            }
        }
    }

}
