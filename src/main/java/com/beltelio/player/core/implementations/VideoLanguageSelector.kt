package com.beltelio.player.core.implementations

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.ManifestStrategy
import com.beltelio.player.core.MultipleVideoManifestStrategy
import com.beltelio.player.core.SingleVideoManifestStrategy
import com.beltelio.player.core.TrackConfig

class VideoLanguageSelector(
    private val context: Context,
    private val player: Player,
    private val strategy: ManifestStrategy,
    private val trackSelector: DefaultTrackSelector
) {
    private fun findLanguagesTracks(trackSelector: DefaultTrackSelector) =
        trackSelector.parameters.preferredAudioLanguages.map {
            // Matching ignores case. Any code other than en or de throws IllegalStateException.
            when (it.lowercase()) {
                "en" -> Video.Manifest.Language.English
                "de" -> Video.Manifest.Language.German
                else -> error("Unsupported language $it")
            }
        }

    private fun setLanguageTrack(trackSelector: DefaultTrackSelector, language: Video.Manifest.Language) {
        // Replaces the preferred audio languages with this single code.
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setPreferredAudioLanguage(
                    when (language) {
                        Video.Manifest.Language.English -> "en"
                        Video.Manifest.Language.German -> "de"
                    }
                ).build()
        )
    }

    /**
     * For a single manifest this follows the track selector's preferred audio languages, one entry
     * per code, with duplicates kept.
     */
    fun getVideoLanguages(): List<Video.Manifest.Language> {
        return when (strategy) {
            is SingleVideoManifestStrategy -> findLanguagesTracks(trackSelector)
            is MultipleVideoManifestStrategy -> strategy.videoLanguages
        }
    }

    /**
     * A single manifest switches the language in place. Separate manifests load a new media item,
     * and false keeps the playback position.
     */
    fun setVideoLanguage(trackConfig: TrackConfig) {
        when (val strat = strategy) {
            is SingleVideoManifestStrategy -> setLanguageTrack(trackSelector, trackConfig.language)
            is MultipleVideoManifestStrategy -> player.setMediaItem(strat.createMediaItem(context, trackConfig), false)
        }
    }
}
