package com.beltelio.player.core.implementations

import android.content.Context
import androidx.media3.common.Player
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.ManifestStrategy
import com.beltelio.player.core.MultipleVideoManifestStrategy
import com.beltelio.player.core.SingleVideoManifestStrategy
import com.beltelio.player.core.TrackConfig

class VideoLanguageSelector(
    private val context: Context,
    private val player: Player,
    private val strategy: ManifestStrategy
) {
    private fun findLanguagesTracks(player: Player) =
        player.trackSelectionParameters.preferredAudioLanguages.map {
            // Matching ignores case and the stream suffix that AudioStreamSelector adds, such as
            // "_nomusic". Any code other than en or de throws IllegalStateException.
            when (it.lowercase().take(2)) {
                "en" -> Video.Manifest.Language.English
                "de" -> Video.Manifest.Language.German
                else -> error("Unsupported language $it")
            }
        }

    private fun setLanguageTrack(player: Player, language: Video.Manifest.Language) {
        // Replaces the preferred audio languages with this single code, keeping the stream suffix
        // that follows the current one's two letters, so the voice-only stream stays selected.
        val suffix = player.trackSelectionParameters.preferredAudioLanguages.firstOrNull()?.drop(2).orEmpty()
        player.trackSelectionParameters =
            player.trackSelectionParameters
                .buildUpon()
                .setPreferredAudioLanguage(
                    when (language) {
                        Video.Manifest.Language.English -> "en"
                        Video.Manifest.Language.German -> "de"
                    } + suffix
                ).build()
    }

    /**
     * For a single manifest this follows the player's preferred audio languages, one entry per
     * code, with duplicates kept.
     */
    fun getVideoLanguages(): List<Video.Manifest.Language> {
        return when (strategy) {
            is SingleVideoManifestStrategy -> findLanguagesTracks(player)
            is MultipleVideoManifestStrategy -> strategy.videoLanguages
        }
    }

    /**
     * A single manifest switches the language in place. Separate manifests load a new media item,
     * and false keeps the playback position.
     */
    fun setVideoLanguage(trackConfig: TrackConfig) {
        when (val strat = strategy) {
            is SingleVideoManifestStrategy -> setLanguageTrack(player, trackConfig.language)
            is MultipleVideoManifestStrategy -> player.setMediaItem(strat.createMediaItem(context, trackConfig), false)
        }
    }
}
